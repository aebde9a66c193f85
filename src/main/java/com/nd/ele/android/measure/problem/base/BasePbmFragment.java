/*
 * Base for the paper player's page fragments, with the same lifecycle as the dialog base plus two
 * additions. The activity's intent extras join the restored values, and mIsPad is set from the
 * screen size class before any subclass code runs. Subclasses give their layout in getLayoutId,
 * set up views in afterCreate, and refresh in onReadyResume, which runs on every onResume,
 * including the first. showMessage shows a toast only while the fragment has an activity.
 */
package com.nd.ele.android.measure.problem.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.RestoreUtil;

/**
 * Base of the paper player's pages: fills @Restore fields from the extras and arguments, inflates
 * the layout, then afterCreate; onReadyResume each time the page comes to the front; bus events
 * while it lives. mIsPad tells a large screen.
 */
public abstract class BasePbmFragment extends Fragment {
    protected View mRootView;
    protected boolean mIsPad;

    protected abstract int getLayoutId();

    protected abstract void afterCreate(Bundle savedInstanceState);

    protected void onReadyResume() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Later sources override earlier ones: intent extras, then arguments, then saved state. So
        // a value the fragment saved wins over the one it was launched with.
        Bundle bundle = new Bundle();
        if (getActivity() != null && getActivity().getIntent().getExtras() != null) {
            bundle.putAll(getActivity().getIntent().getExtras());
        }
        if (getArguments() != null) {
            bundle.putAll(getArguments());
        }
        if (savedInstanceState != null) {
            bundle.putAll(savedInstanceState);
        }
        RestoreUtil.loadState(bundle, this);
        // Only the size bits of screenLayout are compared. Large (3) or extra large (4) counts as
        // a pad; normal (2) or small (1) does not.
        mIsPad = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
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
        afterCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hook is called after super.onResume, so the fragment is already resumed when it
        // runs.
        onReadyResume();
    }

    @Override
    public void onDestroy() {
        EventBus.unregisterAnnotatedReceiver(this);
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }

    protected void showMessage(String message) {
        // Null or empty text and a detached fragment are skipped, so callers need no checks of
        // their own.
        if (!TextUtils.isEmpty(message) && getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
