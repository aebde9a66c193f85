/*
 * Sets up a login screen where the user enters an account and a password. The account field's
 * input model is seeded with the account and region given at construction. The complete button
 * turns on only when that model reports the account as enabled and the password is non-empty. The
 * account is checked against the mobile or 101-account rule when it loses focus and again before
 * login. The login check bundle and extra parameters are built from the current input.
 */
package com.nd.sdp.uc.nduc.view.login.mobileoremail;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel;
import com.nd.sdp.uc.nduc.util.ValidatorUtil;
import com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel;
import com.nd.uc.account.OtherParamsBuilder;

import java.util.Map;

/**
 * 手机号或邮箱登录
 */
public class MobileOrEmailLoginViewModel extends LoginFragmentViewModel {
    /**
     * Seeds only the input model built in generateMobileOrEmailInputModel; later edits read the
     * live input through getAccountInput.
     */
    private String mAccount;
    private String mMobileRegion;

    public MobileOrEmailLoginViewModel(String account, String mobileRegion) {
        mAccount = account;
        mMobileRegion = mobileRegion;
        initCommonViews();
        setSubtitleText(R.string.nduc_mobile_or_email_login);
        setPasswordInputVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(mAccount)) {
        }
    }

    @Override
    protected MobileOrEmailInputModel generateMobileOrEmailInputModel() {
        // Each enable change of the account input goes to onMobileOrEmailInputEnable, which
        // combines it with the password state.
        return MobileOrEmailInputModel.Builder.create(getMldController())
                .withInput(mAccount)
                .withMobileRegionCode(mMobileRegion)
                .withInputMode(3)
                .checkUnregistered(true)
                .setOnEnableChangedListener(new OnEnableChangedListener() {
                    @Override
                    public void onEnableChanged(boolean enable) {
                        onMobileOrEmailInputEnable(enable);
                    }
                })
                .build();
    }

    @Override
    protected Bundle getLoginCheckBundle() {
        // Packs the current account and password text with login name type 4.
        return BundleHelper.create()
                .withAccount(getAccountInput())
                .withPassword(getPasswordInput())
                .withLoginNameType(4)
                .build();
    }

    @Override
    protected boolean checkParams() {
        // The login goes ahead for a mobile number or a valid 101 account.
        return isValidAccount101(getAccountInput());
    }

    @Override
    protected Map<String, Object> getOtherParams() {
        return OtherParamsBuilder.create().withLoginNameType("101_login_name").build();
    }

    private boolean isValidAccount101(String account) {
        // A string that passes as a mobile number is accepted as well as a 101 account.
        return ValidatorUtil.isValidMobile(account) || ValidatorUtil.isValidAccount101(account);
    }

    @Override
    protected void onAccountInputFocusChangeListener(boolean hasFocus) {
        // The rule is checked only on focus loss. A failure just shows a toast and blocks nothing.
        if (!hasFocus) {
            String accountInput = getAccountInput();
            if (!isValidAccount101(accountInput)) {
                toast(R.string.nduc_input_correct_account);
            }
        }
    }

    private void onMobileOrEmailInputEnable(boolean enable) {
        // For example, enable true with an empty password still leaves the button disabled.
        setCompleteButtonEnable(enable && !TextUtils.isEmpty(getPasswordInput()));
    }

    @Override
    protected void onPasswordInputTextChanged(Editable s) {
        // This path checks only that the account text is non-empty, not the input model's enable
        // flag.
        setCompleteButtonEnable(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(getAccountInput()));
    }

    @Override
    protected String getCurrentLoginMode() {
        // The mode key reported to the base class.
        return "mobile_or_email_login";
    }
}
