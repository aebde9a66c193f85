/*
 * Keeps the latest course, catalog and last opened resource that the study page pushes in, and
 * turns a tap into an open-resource event on the event bus. The label reads start until a resource
 * has been opened, and continue after that.
 */
package com.nd.hy.android.lesson.core.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.lesson.core.expand.listener.OnResourceListener;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;
import com.nd.hy.android.lesson.core.utils.ResTransformUtil;

/**
 * The study button of a course the user may study: "start" opens the catalog's first resource,
 * "continue" the last one opened.
 */
public class StudyBtnFragment extends Fragment {
    private PlatformCourseInfo mCourseInfo;
    private PlatformChapterTree mCatalog;
    private PlatformResource mLastResource;
    private TextView mTvContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.e_lesson_fragment_status_btn, container, false);
        mTvContent = (TextView) view.findViewById(R.id.e_lesson_tv_status_content);
        view.findViewById(R.id.e_lesson_tv_status_tip).setVisibility(View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last opened resource is used when there is one. Before any resource has been
                // opened, the catalog's first resource is used instead, and if neither exists
                // nothing is posted.
                PlatformResource resource = mLastResource != null ? mLastResource : firstResource();
                if (resource != null) {
                    EventBus.postEvent("com.nd.hy.android.platform.course.OnOpenResource", resource);
                }
            }
        });
        refresh();
        return view;
    }

    public void onCourseUpdate(PlatformCourseInfo platformCourseInfo) {
        mCourseInfo = platformCourseInfo;
    }

    public void onCatalogUpdate(PlatformChapterTree platformCatalog) {
        mCatalog = platformCatalog;
    }

    /**
     * Only OPEN actions change the remembered resource; CLOSE and DOWNLOAD leave it as it was,
     * although the label is refreshed for every action.
     */
    public void onResourceAction(OnResourceListener.Action action, PlatformResource platformResource) {
        if (action == OnResourceListener.Action.OPEN) {
            mLastResource = platformResource;
        }
        refresh();
    }

    private PlatformResource firstResource() {
        if (mCatalog != null) {
            // Walks the catalog's flattened node list in order and returns the first resource node
            // it meets, skipping any non-resource nodes before it. With no catalog or no resource
            // node, the result is null.
            for (TreeNode node : mCatalog.getDataForRecylerView()) {
                if (node.isResource()) {
                    return ResTransformUtil.mapToResource(node.getResInfo());
                }
            }
        }
        return null;
    }

    private void refresh() {
        // The text view is null before onCreateView; in that case the label is set later by the
        // refresh call made there.
        if (mTvContent != null) {
            mTvContent.setText(mLastResource == null ? R.string.e_lesson_core_start_study : R.string.e_lesson_core_continue_study);
        }
    }
}
