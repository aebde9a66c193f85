/*
 * Turns a chapter tree into a RecyclerView menu with three kinds of row: root chapters, nested
 * chapters and playable resources. The constructor hands the tree to the base adapter, then
 * records the resource now playing and its index in the flattened data. onCreateViewHolder picks a
 * holder by view type. onBindViewHolder hands each node and the current resource to that holder
 * through IData, then wires a click that runs the base handling and logs an analytics event.
 * Picking a resource also posts events that close the menu popup and scroll a list to that
 * resource.
 */
package com.nd.hy.android.lesson.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;
import com.nd.hy.android.lesson.core.utils.ChapterUtil;
import com.nd.hy.android.lesson.core.utils.ConvertPlatformUtil;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.lesson.core.utils.TreeUtil;
import com.nd.hy.android.lesson.core.views.chapter.AbsChapterAdapter;
import com.nd.hy.android.lesson.core.views.chapter.IMenuAdapter;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

public class ELessonMenuChapterAdapter extends AbsChapterAdapter<RecyclerView.ViewHolder> implements IMenuAdapter {

    /**
     * Row for a nested chapter; it reuses the resource row layout but hides the icon, so the icon
     * slot only carries the indent.
     */
    public static class ChapterChildViewHolder extends RecyclerView.ViewHolder implements IData {

        ImageView icon;
        TextView  tv;

        public ChapterChildViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv = (TextView) itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void setData(TreeNode treeNode, PlatformResourceVo currentResPlay) {
            tv.setText(treeNode != null ? treeNode.getText() : "");
            // Depth is clamped to 2..4 and reduced by one, giving an indent level of 1..3: depth 1
            // gives 1, depth 3 gives 2 and depth 6 gives 3, while a null node counts as depth 2
            // and gives 1.
            int level = Math.max(2, treeNode != null ? treeNode.depth : 2);
            level = Math.min(4, level) - 1;
            // INVISIBLE rather than GONE keeps the icon's space, so the left margin set on it
            // below still pushes the title right.
            icon.setVisibility(View.INVISIBLE);
            ((LinearLayout.LayoutParams) icon.getLayoutParams()).leftMargin = ChapterUtil.getMarginValue(icon.getContext(), level);
        }

    }

    /**
     * @description 根章节详细描述
     */
    public static class ChapterRootViewHolder extends RecyclerView.ViewHolder implements IData {

        TextView tv;

        public ChapterRootViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void setData(TreeNode treeNode, PlatformResourceVo currentResPlay) {
            tv.setText(treeNode != null ? treeNode.getText() : "");
        }
    }

    /**
     * Row for a playable resource: the title colour marks the resource now playing, the icon
     * follows the resource type and the indent follows depth.
     */
    public static class ResViewHolder extends RecyclerView.ViewHolder implements IData {
        ImageView icon;
        TextView  tv;

        public ResViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv = (TextView) itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void setData(TreeNode treeNode, PlatformResourceVo currentResPlay) {
            tv.setText(treeNode != null ? treeNode.getText() : "");
            // color19 is used only when the current resource equals this node's resource info, so
            // the highlight depends on PlatformResourceVo.equals; a null on either side gives
            // color7.
            tv.setTextColor(tv.getContext().getResources().getColor((currentResPlay != null && treeNode != null && currentResPlay.equals(treeNode.getResInfo())) ? R.color.color19 : R.color.color7));

            // Uses the same depth clamp as nested chapter rows, so a resource icon lines up with
            // chapter icons at the same level.
            int level = Math.max(2, treeNode != null ? treeNode.depth : 2);
            level = Math.min(4, level) - 1;

            // Stays -1 when exData lacks a live_status key; only the type 17 branch below reads
            // it.
            int liveStatus = -1;
            // A null node or resource info leaves exData null.
            Map exData = (treeNode != null && treeNode.getResInfo() != null) ? treeNode.getResInfo().getExData() : null;
            if (exData != null && exData.containsKey("live_status")) {
                // The stored value must be an Integer for the cast and the unboxing into int to
                // succeed.
                liveStatus = (Integer) exData.get("live_status");
            }

            // resource type codes: 0 video, 1 doc, 17 live, 9/10 exercise, 5 scorm, 3 web
            switch (treeNode != null ? treeNode.getResType() : -1) {
                case 0:
                    icon.setImageResource(R.drawable.e_lesson_ic_player_video);
                    break;
                case 1:
                    icon.setImageResource(R.drawable.e_lesson_ic_player_doc);
                    break;
                case 17:
                    // For live rows, statuses 6 and 5 share one icon and 2 has another; any other
                    // value, including the default -1, gets the plain live icon.
                    if (liveStatus == 6 || liveStatus == 5) {
                        icon.setImageResource(R.drawable.e_lesson_ic_player_live_in_preparation);
                    } else if (liveStatus == 2) {
                        icon.setImageResource(R.drawable.e_lesson_ic_player_live_not_provide);
                    } else {
                        icon.setImageResource(R.drawable.e_lesson_ic_player_live);
                    }
                    break;
                case 9:
                case 10:
                    icon.setImageResource(R.drawable.e_lesson_ic_player_exercise);
                    break;
                case 5:
                    icon.setImageResource(R.drawable.e_lesson_ic_player_scorm);
                    break;
                case 3:
                    icon.setImageResource(R.drawable.e_lesson_ic_player_web);
                    break;
                default:
                    break;
            }

            ((LinearLayout.LayoutParams) icon.getLayoutParams()).leftMargin = ChapterUtil.getMarginValue(icon.getContext(), level);
        }
    }

    /**
     * A shared binding entry, so onBindViewHolder can fill any of the three holders without
     * knowing its concrete class.
     */
    interface IData {
        void setData(TreeNode treeNode, PlatformResourceVo currentResPlay);
    }

    /**
     * The base class gets the tree first, so getRealData() already holds the flattened nodes when
     * the play index is computed from them below.
     */
    public ELessonMenuChapterAdapter(String courseId, PlatformResourceVo resourceNow, PlatformChapterTree chapterTree) {
        super(courseId, chapterTree);
        setCurrentPlayRes(resourceNow);
        setCurrentPlayIndex(TreeUtil.computeResourceIndex(getRealData(), resourceNow));
    }

    @Override
    public void clickResource(PlatformResourceVo resource, int position) {
        MapScriptable<String, Object> mapScriptable = new MapScriptable<>();
        mapScriptable.put("resource", resource);
        EventBus.postEvent("com.nd.hy.android.platform.course.DismissMenuPop");
        EventBus.postEvent("com.nd.hy.android.platform.course.ListViewScrollToPosition", mapScriptable);
        super.clickResource(resource, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        // view types: 1 chapter root, 2 chapter child, 3 resource
        switch (viewType) {
            case 1:
                holder = new ChapterRootViewHolder(mInflater.inflate(R.layout.e_lesson_menu_list_item_chapter_root, parent, false));
                break;
            case 2:
                // Nested chapters and resources inflate the same row layout; only the holder class
                // differs.
                holder = new ChapterChildViewHolder(mInflater.inflate(R.layout.e_lesson_menu_list_item_res, parent, false));
                break;
            case 3:
                holder = new ResViewHolder(mInflater.inflate(R.layout.e_lesson_menu_list_item_res, parent, false));
                break;
            default:
                // Any unknown view type falls back to a root chapter row.
                holder = new ChapterRootViewHolder(mInflater.inflate(R.layout.e_lesson_menu_list_item_chapter_root, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A row with no node is not bound and gets no new click listener.
        final TreeNode data = getDataItem(position);
        if (data != null) {
            if (holder instanceof IData) {
                ((IData) holder).setData(data, getCurrentPlayRes());
            }
            // The listener captures the node and the position as they were at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickListener) {
                    // The base click handling runs before the analytics call.
                    defaultDealClickEvent(data, position);
                    PlatformResourceVo resInfo = data.getResInfo();
                    // Nodes without resource info, such as chapters, send no analytics event.
                    if (null != resInfo) {
                        // Exercises and quizzes are logged by lesson id alone; every other type
                        // also passes the resource id.
                        ResourceType resourceType = ConvertPlatformUtil.convertType(resInfo.getType());
                        if (resourceType == ResourceType.LESSON_EXERCISE) {
                            CourseAnalyticsUtil.ele2CoursePracticeClick(mCourseId, resInfo.getLessonId(), "");
                        } else if (resourceType == ResourceType.LESSON_QUIZ) {
                            CourseAnalyticsUtil.ele2CourseEvaluatingClick(mCourseId, resInfo.getLessonId(), "");
                        } else {
                            CourseAnalyticsUtil.ele2CourseViewelecontentClick(mCourseId, resInfo.getResourceId(), resInfo.getLessonId(), "");
                        }
                    }
                }
            });
        }

    }
}
