package com.nd.brametra.common.sdk.mvp;

/**
 * MVPModule
 *
 */
public interface Presenter<V extends BaseMvpView> {

    /**
     * Presenter需要绑定一个view层的接口
     *
     * @param baseView
     */
    void attachView(V baseView);

    /**
     * 解绑View
     */
    void detachView();

}
