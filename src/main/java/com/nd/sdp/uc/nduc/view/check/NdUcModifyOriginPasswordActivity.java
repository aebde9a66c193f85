/*
 * Lets a user change their original password by picking a SetPasswordFragment from the intent
 * extras. switchFirstFragment reads the extras through BundleHelper and branches on the login name
 * type. Type 4 (account login) builds the account-101 action with the account. Type 3
 * (organisation user code) builds the org-user-code action with the user code and org name.
 * Missing extras cancel and finish the activity, while any other type throws
 * IllegalArgumentException.
 */
package com.nd.sdp.uc.nduc.view.check;

import android.arch.lifecycle.ViewModel;
import android.content.Intent;
import android.os.Bundle;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.sdp.uc.nduc.view.check.viewmodel.NdUcModifyOriginPasswordViewModel;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordFragment;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 功能描述：修改密码Activity
 */

public class NdUcModifyOriginPasswordActivity extends NdUcBaseMvvmActivity<NdUcModifyOriginPasswordViewModel> {

    private static final String TAG = NdUcModifyOriginPasswordActivity.class.getSimpleName();
    /**
     * Action ID given to the fragment for the organisation user-code branch (login name type 3).
     */
    public static final int ACTION_ID_MODIFY_ORIGIN_PASSWORD_BY_ORG_USER_CODE = R.id.nd_uc_action_id_check_modify_origin_password_by_org_user_code;
    /**
     * Action ID given to the fragment for the account-login branch (login name type 4).
     */
    public static final int ACTION_ID_MODIFY_ORIGIN_PASSWORD_BY_ACCOUNT_101 = R.id.nd_uc_action_id_check_modify_origin_password_by_account_101;

    public NdUcModifyOriginPasswordActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.nduc_activity_container);
        setTitle(R.string.nduc_title_modify_origin_password);

        // Runs after the container layout is set; it may finish the activity instead of showing a
        // fragment.
        switchFirstFragment();
    }

    @Override
    protected ViewModel getViewModel() {
        return new NdUcModifyOriginPasswordViewModel();
    }

    @Override
    protected Class<? extends BaseViewModel> getViewModelClass() {
        return NdUcModifyOriginPasswordViewModel.class;
    }

    private void switchFirstFragment() {
        Intent intent = getIntent();
        // Without extras there is no login name type to branch on, so the caller receives
        // RESULT_CANCELED and the return skips the rest.
        if (intent == null || intent.getExtras() == null) {
            Logger.w(TAG, "Intent is null!!!");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        Bundle bundle = intent.getExtras();
        BundleHelper bundleHelper = BundleHelper.createReadBundle(bundle);
        int loginNameType = bundleHelper.getLoginNameType();

        SetPasswordFragment fragment = null;
        if (loginNameType == 4) { //账户密码登录
            String account = bundleHelper.getAccount();
            fragment = SetPasswordFragment.newInstance(ACTION_ID_MODIFY_ORIGIN_PASSWORD_BY_ACCOUNT_101, account);
        } else if (loginNameType == 3) { //组织用户码登录
            String orgName = bundleHelper.getOrgName();
            // For type 3 the account value holds the organisation user code.
            String orgUserCode = bundleHelper.getAccount();
            // The argument order differs from the account branch: user code first, then action ID,
            // then org name.
            fragment = SetPasswordFragment.newInstance(orgUserCode, ACTION_ID_MODIFY_ORIGIN_PASSWORD_BY_ORG_USER_CODE, orgName);
        } else {
            // Unlike missing extras, which cancel quietly, any type other than 3 or 4 aborts
            // onCreate with this exception.
            throw new IllegalArgumentException("登录名类型不匹配");
        }

        // Reached only when one of the two branches assigned fragment.
        switchFragment(fragment);
    }
}
