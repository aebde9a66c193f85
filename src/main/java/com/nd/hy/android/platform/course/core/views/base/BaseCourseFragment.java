/*
 * Base for the course study fragments: it keeps the root view that the parent class creates so
 * subclasses can look up views by id, shows short toast messages, and calls dispatchReadyResume
 * after each onResume.
 */
package com.nd.hy.android.platform.course.core.views.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.hy.ele.common.widget.util.ToastUtil;

/**
 * Base of the course study library's fragments: the view it creates, views by id, and
 * onReadyResume on each resume.
 */
public abstract class BaseCourseFragment extends BaseEleFragment {
    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = super.onCreateView(inflater, container, savedInstanceState);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called after the parent's onResume has finished, so the fragment is already resumed when
        // it runs.
        dispatchReadyResume();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        // Returns null before onCreateView has run. The cast is unchecked, so asking for the wrong
        // view type fails where the caller assigns the result.
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }

    protected void showMessage(CharSequence message) {
        ToastUtil.showShort(message.toString());
    }
}
