/*
 * Extends LemonView with calls to show and hide a loading dialog.
 */
package com.nd.sdp.android.appraise.base;

import com.nd.sdp.android.lemon.LemonView;

public interface CustomLemonView extends LemonView {

    /**
     * 显示Loading框
     */
    void showLoadingDialog();

    /**
     * 隐藏Loading框
     */
    void hideLoadingDialog();
}
