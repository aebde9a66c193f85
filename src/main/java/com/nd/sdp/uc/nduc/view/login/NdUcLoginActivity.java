/*
 * Picks the first login screen when the activity starts and leaves the rest to that fragment.
 * firstFragment checks, in order, an explicit action id from the intent, the most recent account
 * stored in preferences and the first configured login mode. If none of these applies, it falls
 * back to the org login screen. The activity has no view model of its own, and both view model
 * hooks return null.
 */
package com.nd.sdp.uc.nduc.view.login;

import android.arch.lifecycle.ViewModel;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.sdp.uc.nduc.view.login.history.NdUcHistoryLoginFragment;
import com.nd.sdp.uc.nduc.view.login.history.bean.LoginInfo;
import com.nd.sdp.uc.nduc.view.login.org.NdUcOrgLoginFragment;
import com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginViewModel;
import com.nd.sdp.uc.nduc.view.login.person.NdUcPersonLoginFragment;
import com.nd.sdp.uc.nduc.view.login.person.viewmodel.NdUcPersonLoginViewModel;
import com.nd.sdp.uc.nduc.view.login.sms.NdUcSmsLoginFragment;
import com.nd.sdp.uc.nduc.view.login.sms.viewmodel.NdUcSmsLoginViewModel;
import com.nd.sdp.uc.nduc.view.login.username.NdUcUserNameLoginFragment;

/**
 * 登录界面: the login way asked for (action_id, with the mobile already typed), else the remembered
 * account, else the first of the configured login modes (login_mode).
 */
public class NdUcLoginActivity extends NdUcBaseMvvmActivity {

    @Override
    protected ViewModel getViewModel() {
        return null;
    }

    @Override
    protected Class<? extends BaseViewModel> getViewModelClass() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nduc_activity_container);
        setTitle(R.string.nduc_login);
        // On recreation the fragment manager restores the fragment already shown, so a fragment is
        // only chosen on a fresh start.
        if (savedInstanceState == null) {
            switchFragment(firstFragment(getIntent().getExtras()));
        }
    }

    private BaseMvvmFragment firstFragment(Bundle extras) {
        // Without extras the action id is 0 and both strings are empty, so no action id matches
        // and the choice falls to the saved account or the config.
        int actionId = extras == null ? 0 : extras.getInt("action_id");
        String mobile = extras == null ? "" : extras.getString("mobile", "");
        String regionCode = extras == null ? "" : extras.getString("mobile_region_code", "");
        if (actionId == NdUcSmsLoginViewModel.ACTION_ID_LOGIN_SMS) {
            return NdUcSmsLoginFragment.newInstance(mobile, regionCode);
        }
        if (actionId == NdUcPersonLoginViewModel.ACTION_ID_LOGIN_MOBILE_OR_EMAIL) {
            return NdUcPersonLoginFragment.newInstance(mobile, regionCode);
        }
        // The org screen gets no prefilled mobile; the passed mobile goes only to the SMS and
        // person screens.
        if (actionId == NdUcOrgLoginViewModel.ACTION_ID_ORG_LOGIN) {
            return NdUcOrgLoginFragment.newInstance(NdUcOrgLoginViewModel.ACTION_ID_ORG_LOGIN, null);
        }
        LoginInfo loginInfo = PreferencesConfig.getInstance(this).getRecentlyLoginInfo();
        // A saved entry with an empty account counts as no saved login.
        if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getAccount())) {
            return NdUcHistoryLoginFragment.newInstance(loginInfo);
        }
        String[] loginModes = ConfigPropertyHelper.getLoginModes();
        // A null or empty mode list leaves first empty, which matches none of the names below and
        // ends at the org login.
        String first = loginModes == null || loginModes.length == 0 ? "" : loginModes[0];
        if ("sms_login".equals(first)) {
            return NdUcSmsLoginFragment.newInstance("", "");
        }
        if ("mobile_or_email_login".equals(first)) {
            return NdUcPersonLoginFragment.newInstance("", "");
        }
        // With login modes {"user_name_login", "sms_login"} only the first counts, so the user
        // name screen opens with an empty name.
        if ("user_name_login".equals(first)) {
            return NdUcUserNameLoginFragment.newInstance("");
        }
        if ("account_101".equals(first)) {
            return LoginFragment.newInstance(4);
        }
        // Any unmatched first mode, "" included, ends here.
        return NdUcOrgLoginFragment.newInstance(NdUcOrgLoginViewModel.ACTION_ID_ORG_LOGIN, null);
    }
}
