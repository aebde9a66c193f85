/*
 * Base of the course component's fragments. onCreate loads @Restore fields from the arguments
 * merged with saved state and registers annotated bus receivers until onDestroy;
 * onSaveInstanceState writes the fields back. Views come from getLayoutId() through createView,
 * and pages are driven by a LazyFragmentPageDelegate keyed by the e-course channel name.
 */
package com.nd.hy.android.course.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.RestoreUtil;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;

/**
 * Base of the course component's pages: @Restore fields from the arguments, the page layout, bus
 * events while it lives; onReadyResume runs once the course component is ready.
 */
public abstract class BaseCourseFragment extends BaseEleFragment {
    private View mRootView;

    protected abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are copied first and saved state second, so a key in both takes the saved
        // value. For example, a field set from arguments and changed before rotation keeps the
        // changed value.
        Bundle bundle = new Bundle();
        if (getArguments() != null) {
            bundle.putAll(getArguments());
        }
        if (savedInstanceState != null) {
            bundle.putAll(savedInstanceState);
        }
        RestoreUtil.loadState(bundle, this);
        // Paired with onDestroy rather than onDestroyView, so receivers stay live while the
        // fragment has no view. Handlers that touch views should allow for findViewCall returning
        // null.
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return new LazyFragmentPageDelegate(this, this, CourseLaunchUtil.KEY_E_COURSE_CHANNEL_NAME);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // RestoreUtil saves the same fields that loadState fills, so a recreated fragment reads
        // them back in onCreate.
        RestoreUtil.saveState(outState, this);
    }

    @Override
    public void onDestroy() {
        EventBus.unregisterAnnotatedReceiver(this);
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewCall(int id) {
        // Returns null before createView instead of throwing; otherwise it casts to the type the
        // caller assigns to.
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }
}
