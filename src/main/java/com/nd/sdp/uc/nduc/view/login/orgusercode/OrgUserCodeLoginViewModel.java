/*
 * Sets up an organisation user-code login, with an org selector, an account field and a password
 * field. The org code comes either from configuration or from a selector result delivered to
 * onResult. The org name and id come from a public-info lookup or from that same result. These
 * values form the login name "account@orgCode" and go into the login-check bundle and the extra
 * request params. The complete button needs the account, password and org selector text to be
 * non-empty, and each field's change callback recomputes this.
 */
package com.nd.sdp.uc.nduc.view.login.orgusercode;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.Org;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 组织工号登录
 */
public class OrgUserCodeLoginViewModel extends LoginFragmentViewModel {
    private static final String TAG = OrgUserCodeLoginViewModel.class.getSimpleName();
    private String mOrgCode;
    private long mOrgId;

    public OrgUserCodeLoginViewModel() {
        init();
    }

    /**
     * Makes the three inputs visible before initOrgSelector runs, so a fetched org name has a
     * visible selector to fill.
     */
    private void init() {
        initCommonViews();
        setSubtitleText(R.string.nduc_org_login);
        setOrgSelectorVisibility(View.VISIBLE);
        setAccountInputVisibility(View.VISIBLE);
        setAccountInputHint(R.string.nduc_please_input_org_code);
        setPasswordInputVisibility(View.VISIBLE);
        initOrgSelector();
    }

    /**
     * The selector is enabled here only when no org code is configured or the lookup fails. On
     * success it just shows the fetched org name.
     */
    private void initOrgSelector() {
        mOrgCode = ConfigPropertyHelper.getOnlyOrgCode();
        if (TextUtils.isEmpty(mOrgCode)) {
            setOrgSelectorEnable(true);
        } else {
            // Fetches on the io scheduler and delivers on the main thread, because both callbacks
            // update selector state and fields that the UI reads.
            RemoteDataHelper.orgPublicInfoObservable(mOrgCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Org>() {
                        @Override
                        public void call(Org org) {
                            // mOrgId stays 0 until this lookup or onResult assigns it.
                            mOrgId = org.getOrgId();
                            setOrgSelectorText(org.getOrgName());
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Logger.w(TAG, "获取组织信息失败，显示");
                            // On failure the configured mOrgCode is kept, but the user may now
                            // pick an org.
                            setOrgSelectorEnable(true);
                        }
                    });
        }
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        super.onResult(requestCode, resultCode, data);
        // Handles only a successful result for request code 3 that carries a bundle; other results
        // only reach the base class.
        if (requestCode == 3
                && resultCode == Activity.RESULT_OK && data != null) {
            // 为空的话不刷新界面
            String orgCodeInfo = data.getString("org_code");
            if (!TextUtils.isEmpty(orgCodeInfo)) {
                // The name and id are read only alongside a non-empty code, so all three stay
                // consistent with one selection.
                mOrgCode = orgCodeInfo;
                setOrgSelectorText(data.getString("nodeName"));
                mOrgId = data.getLong("nodeId");
            }
        }
    }

    @Override
    protected Map<String, Object> getOtherParams() {
        // Passes the selected org code and the "org_user_code" login-name type with the login
        // request.
        return OtherParamsBuilder.create().withOrgCode(mOrgCode)
                .withLoginNameType("org_user_code").build();
    }

    @Override
    protected String getLoginName() {
        // For example, account "1001" with org code "abc" gives the login name "1001@abc".
        return getAccountInput() + "@" + mOrgCode;
    }

    @Override
    protected Bundle getLoginCheckBundle() {
        // Carries the org name as displayed, with the stored org id and code, alongside the typed
        // credentials.
        return BundleHelper.create()
                .withAccount(getAccountInput())
                .withPassword(getPasswordInput())
                .withOrgName(getOrgSelectorText())
                .withOrgId(mOrgId)
                .withOrgCode(mOrgCode)
                .withLoginNameType(3)
                .build();
    }

    @Override
    protected void onAccountInputTextChanged(Editable s) {
        // Here the new account text s is tested, while the password and org text are read from
        // their current values.
        setCompleteButtonEnable(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(getPasswordInput()) &&
                !TextUtils.isEmpty(getOrgSelectorText()));
    }

    @Override
    protected void onPasswordInputTextChanged(Editable s) {
        setCompleteButtonEnable(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(getAccountInput()) &&
                !TextUtils.isEmpty(getOrgSelectorText()));
    }

    @Override
    protected void onOrgSelectorTextChanged(Editable s) {
        // The new org text s is tested against the current account and password, so org changes
        // can also flip the button state.
        setCompleteButtonEnable(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(getAccountInput()) &&
                !TextUtils.isEmpty(getPasswordInput()));
    }

    @Override
    protected String getCurrentLoginMode() {
        // Identifies this screen's login mode to the base view model.
        return "org_login";
    }
}
