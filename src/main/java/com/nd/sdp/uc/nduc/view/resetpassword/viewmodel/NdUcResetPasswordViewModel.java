/*
 * Adds nothing to BaseViewModel except a TAG constant; its constructor does no setup.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.viewmodel;

import com.nd.sdp.uc.nduc.view.base.BaseViewModel;

/***
 * 重置密码 viewModel
 */
public class NdUcResetPasswordViewModel extends BaseViewModel {

    private static final String TAG = NdUcResetPasswordViewModel.class.getSimpleName();

    public NdUcResetPasswordViewModel() {
    }
}
