package com.nd.sdp.android.lemon;

/**
 * The presenter side of the MVP pair: holds its view while the view is alive.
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

    /**
     * Called when the view is destroyed, after detachView.
     */
    public void onDestroy() {
    }
}
