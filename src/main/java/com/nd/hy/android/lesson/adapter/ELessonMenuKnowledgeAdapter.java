/*
 * Turns a knowledge-point tree into a RecyclerView menu with two kinds of row: knowledge points
 * and the resources under them. The constructor keeps the tree and flattens it into the list data.
 * It then records the resource now playing and its index in that flat data, so the data must be
 * set before the index is computed. Holders are created by view type and fill themselves in
 * bindData from the node, the current resource and course info. Picking a resource closes the menu
 * popup and asks the knowledge list to scroll to it before the base class handles the click.
 */
package com.nd.hy.android.lesson.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.PlatformKnowledgeTree;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;
import com.nd.hy.android.lesson.core.utils.ChapterUtil;
import com.nd.hy.android.lesson.core.utils.TreeUtil;
import com.nd.hy.android.lesson.core.views.chapter.holder.AbsViewHolder;
import com.nd.hy.android.lesson.view.tree.BaseKnowledgeAdapter;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

public class ELessonMenuKnowledgeAdapter extends BaseKnowledgeAdapter {

    public ELessonMenuKnowledgeAdapter(String courseId, PlatformResourceVo resourceNow, PlatformKnowledgeTree knowledgeTree) {
        super(courseId);
        mKnowledgeTree = knowledgeTree;
        // A null tree sets the real data to null rather than to an empty list.
        setRealData(mKnowledgeTree != null ? mKnowledgeTree.getDataForRecylerView() : null);
        setCurrentPlayRes(resourceNow);
        setCurrentPlayIndex(TreeUtil.computeResourceIndex(getRealData(), resourceNow));
    }

    @Override
    public AbsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbsViewHolder viewHolder = null;

        // view types: 5 knowledge, 6 resource
        switch (viewType) {
            case 5:
                viewHolder = KnowledgeViewHolder.newInstance(parent);
                break;
            case 6:
                viewHolder = KnowledgeResViewHolder.newInstance(parent);
                break;
            default:
                break;
        }

        return viewHolder;
    }

    @Override
    public void clickResource(PlatformResourceVo resource, int position) {
        MapScriptable<String, Object> mapScriptable = new MapScriptable<>();
        mapScriptable.put("resource", resource);
        EventBus.postEvent("com.nd.hy.android.platform.course.DismissMenuPop");
        EventBus.postEvent("com.nd.hy.android.platform.course.KnowledgeListScrollToPosition", mapScriptable);
        super.clickResource(resource, position);
    }

    /**
     * Row for a knowledge point, showing its name indented by depth.
     */
    public static class KnowledgeViewHolder extends AbsViewHolder {

        public TextView tvKnowledgeName;

        public static KnowledgeViewHolder newInstance(ViewGroup parent) {
            LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
            return new KnowledgeViewHolder(mInflater.inflate(R.layout.e_lesson_menu_knowledge_list_item, parent, false));
        }

        public KnowledgeViewHolder(View itemView) {
            super(itemView);
            tvKnowledgeName = (TextView) itemView.findViewById(R.id.text);
        }

        @Override
        public void bindData(TreeNode data, PlatformResourceVo resourceNow, PlatformCourseInfo courseInfo) {
            // A null node clears the text and removes any click listener a recycled row may still
            // carry.
            if (data == null) {
                tvKnowledgeName.setText("");
                itemView.setOnClickListener(null);
                return;
            }

            // Depth is clamped to 1..4 and reduced by one, giving 0..3 steps of 10dp: depth 1 gets
            // no indent, depth 3 gets 20dp and depth 7 gets 30dp, while depth 0 also gets none.
            int level = data.depth;
            level = Math.min(4, level);
            level = Math.max(1, level) - 1;
            ((RelativeLayout.LayoutParams) tvKnowledgeName.getLayoutParams()).leftMargin = ResourceUtils.dpToPx(tvKnowledgeName.getContext(), 10.0F) * level;
            tvKnowledgeName.setText(data.getText());
        }
    }

    /**
     * Row for a resource under a knowledge point; it binds like the chapter menu's resource row,
     * with a title highlight, a type icon and a depth indent.
     */
    public static class KnowledgeResViewHolder extends AbsViewHolder {

        ImageView icon;
        TextView  tv;

        public static KnowledgeResViewHolder newInstance(ViewGroup parent) {
            LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
            return new KnowledgeResViewHolder(mInflater.inflate(R.layout.e_lesson_menu_knowledge_list_item_res, parent, false));
        }

        public KnowledgeResViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv = (TextView) itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void bindData(TreeNode data, PlatformResourceVo resourceNow, PlatformCourseInfo courseInfo) {
            tv.setText(data != null ? data.getText() : "");
            // color19 is used only when resourceNow equals this node's resource info, through
            // PlatformResourceVo.equals; otherwise the title gets color7.
            tv.setTextColor(tv.getContext().getResources().getColor((resourceNow != null && data != null && resourceNow.equals(data.getResInfo())) ? R.color.color19 : R.color.color7));

            // Depth clamped to 2..4 minus one gives an indent level of 1..3; a null node counts as
            // depth 2, which gives level 1.
            int level = Math.max(2, data != null ? data.depth : 2);
            level = Math.min(4, level) - 1;

            int liveStatus = -1;
            // A null node or resource info leaves exData null.
            Map exData = (data != null && data.getResInfo() != null) ? data.getResInfo().getExData() : null;
            if (exData != null && exData.containsKey("live_status")) {
                // The stored value must be an Integer for the cast and the unboxing into int to
                // succeed.
                liveStatus = (Integer) exData.get("live_status");
            }

            // resource type codes: 0 video, 1 doc, 17 live, 9/10 exercise, 5 scorm, 3 web
            switch (data != null ? data.getResType() : -1) {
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

}
