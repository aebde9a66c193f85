package com.nd.hy.android.lesson.core.views.chapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;

/**
 * A row of a catalog tree list: it shows a node, marking the resource that plays now.
 */
public abstract class AbsViewHolder extends RecyclerView.ViewHolder {

    public AbsViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(TreeNode data, PlatformResourceVo resourceNow, PlatformCourseInfo courseInfo);
}
