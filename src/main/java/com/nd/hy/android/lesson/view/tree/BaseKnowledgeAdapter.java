/*
 * mRealData is the flat node list that rows read by position, and the view type of each row comes
 * from whether its node is a resource. mCurrentPlayRes and mCourseInfo go to every holder's
 * bindData so the holder can mark the playing resource. clickResource updates the playing resource
 * and index, redraws all rows and posts EVENT_OPEN_RESOURCE with the resource converted by
 * ResTransformUtil.
 */
package com.nd.hy.android.lesson.view.tree;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.PlatformKnowledgeTree;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;
import com.nd.hy.android.lesson.core.utils.ResTransformUtil;
import com.nd.hy.android.lesson.core.views.chapter.holder.AbsViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A knowledge-point tree as a list: view type 5 for a knowledge point, 6 for a resource. Clicking a
 * resource makes it the playing one and asks the study page to open it.
 */
public abstract class BaseKnowledgeAdapter extends RecyclerView.Adapter<AbsViewHolder> {
    public static final String EVENT_OPEN_RESOURCE = "com.nd.hy.android.platform.course.OnOpenResource";

    protected final String mCourseId;
    protected PlatformKnowledgeTree mKnowledgeTree;
    protected PlatformCourseInfo mCourseInfo;
    private List<TreeNode> mRealData = new ArrayList<>();
    private PlatformResourceVo mCurrentPlayRes;
    /**
     * -1 means no row has been played from this list yet.
     */
    private int mCurrentPlayIndex = -1;

    public BaseKnowledgeAdapter(String courseId) {
        mCourseId = courseId;
    }

    public void setRealData(List<TreeNode> realData) {
        // Null becomes an empty list so getItemCount and position lookups stay valid. The given
        // list is kept, not copied, and nothing is redrawn here, so the caller must notify the
        // adapter.
        mRealData = realData == null ? new ArrayList<TreeNode>() : realData;
    }

    public List<TreeNode> getRealData() {
        return mRealData;
    }

    public void setCurrentPlayRes(PlatformResourceVo currentPlayRes) {
        mCurrentPlayRes = currentPlayRes;
    }

    public void setCurrentPlayIndex(int currentPlayIndex) {
        mCurrentPlayIndex = currentPlayIndex;
    }

    public int getCurrentPlayIndex() {
        return mCurrentPlayIndex;
    }

    public void clickResource(PlatformResourceVo resource, int position) {
        mCurrentPlayRes = resource;
        mCurrentPlayIndex = position;
        // The whole list is redrawn so the row that was playing loses its mark as well as the new
        // one gaining it.
        notifyDataSetChanged();
        EventBus.postEvent(EVENT_OPEN_RESOURCE, ResTransformUtil.mapToResource(resource));
    }

    @Override
    public int getItemViewType(int position) {
        return mRealData.get(position).isResource() ? 6 : 5;
    }

    @Override
    public void onBindViewHolder(AbsViewHolder holder, final int position) {
        final TreeNode node = mRealData.get(position);
        holder.bindData(node, mCurrentPlayRes, mCourseInfo);
        // Knowledge-point rows get a null listener, which also clears a listener left on a
        // recycled view from a resource row.
        holder.itemView.setOnClickListener(node.isResource() ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickResource(node.getResInfo(), position);
            }
        } : null);
    }

    @Override
    public int getItemCount() {
        return mRealData.size();
    }
}
