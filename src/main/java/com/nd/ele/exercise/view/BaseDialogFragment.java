/*
 * Base for the exercise module's dialogs. onCreateView inflates the subclass's layout and keeps
 * its root, then onActivityCreated calls afterCreate, where findView can search that root.
 */
package com.nd.ele.exercise.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 练习模块对话框的基类：按 getLayoutId() 加载布局，视图建好后调用 afterCreate()。
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private View mRootView;

    protected abstract int getLayoutId();

    protected abstract void afterCreate(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container supplies layout params only; false leaves attaching to the framework.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        afterCreate(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        // Casts to whatever type the caller assigns to, so a wrong type fails at the call site.
        // Before onCreateView, mRootView is null and this throws.
        return (T) mRootView.findViewById(id);
    }
}
