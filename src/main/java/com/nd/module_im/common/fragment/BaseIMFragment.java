package com.nd.module_im.common.fragment;

import android.view.View;

import com.nd.sdp.android.common.res.CommonBaseFragment;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Base of the IM fragments: view lookup in the fragment's view, and the fragment's life cycle as
 * an observable that ends when the fragment is destroyed.
 */
public class BaseIMFragment extends CommonBaseFragment {
    private final BehaviorSubject<Boolean> lifecycle = BehaviorSubject.create(true);

    protected View findViewById(int id) {
        View view = getView();
        return view == null ? null : view.findViewById(id);
    }

    /** Emits while the fragment lives and completes when it is destroyed. */
    public Observable<Boolean> getFragmentLifecycleProvider() {
        return lifecycle.asObservable();
    }

    @Override
    public void onDestroy() {
        lifecycle.onCompleted();
        super.onDestroy();
    }
}
