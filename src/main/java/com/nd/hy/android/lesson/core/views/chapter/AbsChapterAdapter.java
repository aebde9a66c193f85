/*
 * Holds the flattened rows of a chapter tree plus the playing resource and its row index, which
 * subclasses read when binding rows. A click on a resource row goes through defaultDealClickEvent
 * to clickResource. clickResource records the new resource and index, redraws every row and posts
 * the resource, converted by ResTransformUtil, on the event bus.
 */
package com.nd.hy.android.lesson.core.views.chapter;

import android.support.v7.widget.RecyclerView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;
import com.nd.hy.android.lesson.core.utils.ResTransformUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A chapter tree as a list: view type 1 for a top chapter, 2 for a sub-chapter, 3 for a resource.
 * Clicking a resource makes it the playing one and asks the study page to open it
 * ("com.nd.hy.android.platform.course.OnOpenResource").
 */
public abstract class AbsChapterAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static final String EVENT_OPEN_RESOURCE = "com.nd.hy.android.platform.course.OnOpenResource";

    protected final String mCourseId;
    protected final PlatformChapterTree mChapterTree;
    /**
     * Row positions index this list directly, and getItemCount is its size.
     */
    private List<TreeNode> mRealData;
    private PlatformResourceVo mCurrentPlayRes;
    /**
     * -1 until a resource is clicked or set, meaning no row is playing.
     */
    private int mCurrentPlayIndex = -1;

    public AbsChapterAdapter(String courseId, PlatformChapterTree chapterTree) {
        mCourseId = courseId;
        mChapterTree = chapterTree;
        // A null tree gives an empty list, so counts and lookups still work.
        mRealData = chapterTree == null ? new ArrayList<TreeNode>() : chapterTree.getDataForRecylerView();
    }

    public List<TreeNode> getRealData() {
        return mRealData;
    }

    public TreeNode getDataItem(int position) {
        // Out-of-range positions, such as -1 (RecyclerView.NO_POSITION), give null instead of
        // throwing.
        return position >= 0 && position < mRealData.size() ? mRealData.get(position) : null;
    }

    public PlatformResourceVo getCurrentPlayRes() {
        return mCurrentPlayRes;
    }

    /**
     * Neither setter redraws; the caller must notify the adapter itself.
     */
    public void setCurrentPlayRes(PlatformResourceVo currentPlayRes) {
        mCurrentPlayRes = currentPlayRes;
    }

    public int getCurrentPlayIndex() {
        return mCurrentPlayIndex;
    }

    public void setCurrentPlayIndex(int currentPlayIndex) {
        mCurrentPlayIndex = currentPlayIndex;
    }

    /** A resource row opens its resource; chapter rows do nothing. */
    protected void defaultDealClickEvent(TreeNode node, int position) {
        if (node.isResource()) {
            clickResource(node.getResInfo(), position);
        }
    }

    public void clickResource(PlatformResourceVo resource, int position) {
        mCurrentPlayRes = resource;
        // position is the row in mRealData, counting chapter rows, not the resource's place among
        // resources.
        mCurrentPlayIndex = position;
        // Redraws all rows so both the old and the new playing rows bind again.
        notifyDataSetChanged();
        // Listeners receive a PlatformResource, not the catalog entry; its uuid and url come from
        // the entry's extras.
        EventBus.postEvent(EVENT_OPEN_RESOURCE, ResTransformUtil.mapToResource(resource));
    }

    @Override
    public int getItemViewType(int position) {
        TreeNode node = mRealData.get(position);
        if (node.isResource()) {
            return 3;
        }
        // Depth 0 or 1 counts as a top chapter and deeper ones as sub-chapters; e.g. a chapter at
        // depth 2 gets type 2.
        return node.depth <= 1 ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        return mRealData.size();
    }
}
