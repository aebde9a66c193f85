package com.nd.sdp.android.lemon;

/**
 * The presenter side of a lemon MVP pair: it is attached to its view when the screen is created and
 * detached and destroyed with it.
 */
public abstract class LemonPresenter<V extends LemonView> {

    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }

    public boolean isViewAttached() {
        return mView != null;
    }

    public void onDestroy() {
        detachView();
    }
}
