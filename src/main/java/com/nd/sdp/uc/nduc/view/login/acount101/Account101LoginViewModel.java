/*
 * Configures the login form for account-style login names that must not be mobile numbers. The
 * constructor runs init, which shows the account and password inputs and sets the subtitle and the
 * account hint. The complete button turns on once both fields hold text. When the form is
 * submitted, checkParams validates the account, and getLoginCheckBundle and getOtherParams then
 * supply the login name type. Leaving the account field with text that fails the same check shows
 * a correction toast.
 */
package com.nd.sdp.uc.nduc.view.login.acount101;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.util.ValidatorUtil;
import com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel;
import com.nd.uc.account.OtherParamsBuilder;

import java.util.Map;

public class Account101LoginViewModel extends LoginFragmentViewModel {

    public Account101LoginViewModel(){
        super();
        init();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Runs from the constructor after super(), so these setters act on the already-initialised
     * base view model.
     */
    private void init(){
        initCommonViews();
        setSubtitleText(R.string.nduc_101_account_login_subtitle);
        setAccountInputVisibility(View.VISIBLE);
        setAccountInputHint(R.string.nduc_101_account_login_acount_input_hint);
        setPasswordInputVisibility(View.VISIBLE);
    }

    @Override
    protected Bundle getLoginCheckBundle() {
        // Carries the raw account and password with login name type 4.
        return BundleHelper.create()
                .withAccount(getAccountInput())
                .withPassword(getPasswordInput())
                .withLoginNameType(4)
                .build();
    }

    @Override
    protected boolean checkParams() {
        // Only the account format is checked here; the password only has to be non-empty, which
        // gates the complete button.
        return isValidAccount101(getAccountInput());
    }

    @Override
    protected Map<String, Object> getOtherParams() {
        return OtherParamsBuilder.create().withLoginNameType("101_login_name").build();
    }

    /**
     * The mobile check comes first, so any input that passes as a mobile number is rejected even
     * if it also matches the account rule.
     */
    private boolean isValidAccount101(String input) {
        return !ValidatorUtil.isValidMobile(input)
                && ValidatorUtil.isValidAccount101(input);
    }

    @Override
    protected void onAccountInputFocusChangeListener(boolean hasFocus) {
        // Fires only on blur, and empty input is skipped, so tabbing past an empty field shows no
        // toast.
        if (!hasFocus) {
            String input = getAccountInput();
            // 账号输入框失去焦点时，若输入内容不符合格式要求，需提示用户进行输入更正
            if (!TextUtils.isEmpty(input) && !isValidAccount101(input)) {
                toast(R.string.nduc_input_correct_account);
            }
        }
    }

    @Override
    protected void onAccountInputTextChanged(Editable editable) {
        // The edited text is checked together with the other field's current value, because that
        // field has not changed.
        setCompleteButtonEnable(!TextUtils.isEmpty(editable) && !TextUtils.isEmpty(getPasswordInput()));
    }

    @Override
    protected void onPasswordInputTextChanged(Editable editable) {
        setCompleteButtonEnable(!TextUtils.isEmpty(editable) && !TextUtils.isEmpty(getAccountInput()));
    }

    @Override
    protected String getCurrentLoginMode() {
        return "account_101_login";
    }
}
