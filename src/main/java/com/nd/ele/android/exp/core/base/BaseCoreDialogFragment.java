/*
 * Base for dialog fragments. onCreate merges the arguments and any saved state into one bundle for
 * RestoreUtil and registers for bus events. onCreateView inflates the subclass layout, and
 * onActivityCreated sets the window animation and then calls afterCreate. onDestroy unregisters
 * from the bus. Subclasses supply the layout and afterCreate, and they look views up with findView
 * once the view exists.
 */
package com.nd.ele.android.exp.core.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.RestoreUtil;

/**
 * Base of the exam player's dialogs: fills @Restore fields from the arguments, inflates the
 * layout, then afterCreate; the window takes the animation style; bus events while it lives.
 */
public abstract class BaseCoreDialogFragment extends DialogFragment {
    protected View mRootView;

    protected abstract int getLayoutId();

    protected abstract void afterCreate(Bundle savedInstanceState);

    /** The window's animation style, 0 for none set. */
    protected int getAnimStyle() {
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved state is put in after the arguments, so on recreation a saved value replaces
        // an argument with the same key.
        Bundle bundle = new Bundle();
        if (getArguments() != null) {
            bundle.putAll(getArguments());
        }
        if (savedInstanceState != null) {
            bundle.putAll(savedInstanceState);
        }
        RestoreUtil.loadState(bundle, this);
        // Paired with the unregister in onDestroy.
        EventBus.registerAnnotatedReceiver(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        // Skipped when there is no dialog window or the style is 0.
        if (window != null && getAnimStyle() != 0) {
            window.setWindowAnimations(getAnimStyle());
        }
        // Runs after the view and the window are ready, so afterCreate can use findView.
        afterCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.unregisterAnnotatedReceiver(this);
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        // Null before onCreateView; the cast is unchecked, so a wrong type fails at the caller's
        // assignment.
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }
}
