/*
 * A full-screen dialog base that slides in from the right. It inflates a fixed layout and closes
 * when its root layout is tapped, and subclasses put their content into flContainer.
 */
package com.nd.hy.android.platform.course.core.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nd.app.preschool.training.R;
import com.nd.hy.ele.common.widget.base.BaseDialogFragment;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Class Comment: 右侧滑出的对话框基类
 */
public class BaseSlideRightFragment extends BaseDialogFragment {

    protected LinearLayout llRoot;
    protected FrameLayout flContainer;

    public BaseSlideRightFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_course_fragment_slide_right;
    }

    @Override
    protected boolean isFullScreenDialog() {
        return true;
    }

    @Override
    protected int getAnimStyle() {
        return R.style.ElecwDlgAnimFromRight;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        // Both views are looked up from mRootView, so subclasses must call super.afterCreate
        // before they use llRoot or flContainer.
        llRoot = (LinearLayout) mRootView.findViewById(R.id.ll_root);
        flContainer = (FrameLayout) mRootView.findViewById(R.id.fl_container);


        llRoot.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // A click on the root closes the dialog.
                dismiss();
            }
        });

    }


}
