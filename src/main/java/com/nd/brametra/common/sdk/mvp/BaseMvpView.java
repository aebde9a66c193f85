/*
 * Callbacks a presenter drives on its view: toast text, a blocking progress dialog, and back
 * handling.
 */
package com.nd.brametra.common.sdk.mvp;

public interface BaseMvpView {

    /**
     * 提示信息
     */
    void showToastMessage(String msg);

    /**
     * 显示进度dialog
     */
    void showProgressDialog();

    /**
     * 关闭进度dialog
     */
    void dismissProgressDialog();

    /**
     * 返回键
     */
    void back();
}
