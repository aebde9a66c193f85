/*
 * Opens the modify-weak-password flow by picking a SetPasswordFragment from the intent extras read
 * through BundleHelper. Login name type 3 uses the organisation action with account, org name and
 * password. Type 4 uses the account-101 action with account and password. Every other type falls
 * back to the personal action, so unlike the origin-password activity no type is rejected. Only
 * missing extras cancel and finish the screen.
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
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordFragment;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 功能描述：修改密码Activity
 */

public class NdUcModifyWeakPasswordActivity extends NdUcBaseMvvmActivity{

    private static final String TAG = NdUcModifyWeakPasswordActivity.class.getSimpleName();

    /**
     * Chosen for every login name type other than 3 and 4.
     */
    public static final int ACTION_ID_CHECK_MODIFY_WEAK_PASSWORD_WITH_PERSON = R.id.nd_uc_action_id_check_modify_weak_password_with_person;
    public static final int ACTION_ID_CHECK_MODIFY_WEAK_PASSWORD_WITH_ORG = R.id.nd_uc_action_id_check_modify_weak_password_with_org;
    public static final int ACTION_ID_CHECK_MODIFY_WEAK_PASSWORD_WITH_ACCOUNT_101 = R.id.nd_uc_action_id_check_modify_weak_password_with_account_101;

    public NdUcModifyWeakPasswordActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nduc_activity_container);
        setTitle(R.string.nduc_title_modify_weak_password);

        Intent intent = getIntent();
        // Without extras there is nothing to read the login name type from, so the caller receives
        // RESULT_CANCELED and the return stops onCreate before any fragment is built.
        if (intent == null || intent.getExtras() == null) {
            Logger.w(TAG, "Intent or bundle is null!!!");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        Bundle bundle = intent.getExtras();
        BundleHelper bundleHelper = BundleHelper.createReadBundle(bundle);
        int loginNameType = bundleHelper.getLoginNameType();

        SetPasswordFragment fragment = null;
        // 登录名类型，组织版
        if (loginNameType == 3) {
            // The organisation branch is the only one that also passes the org name.
            fragment = SetPasswordFragment.newInstance(ACTION_ID_CHECK_MODIFY_WEAK_PASSWORD_WITH_ORG,
                    bundleHelper.getAccount(), bundleHelper.getOrgName(), bundleHelper.getPassword());
        // 登录名类型，账户密码
        } else if (loginNameType == 4) {
            fragment = SetPasswordFragment.newInstance(ACTION_ID_CHECK_MODIFY_WEAK_PASSWORD_WITH_ACCOUNT_101,
                    bundleHelper.getAccount(), bundleHelper.getPassword());
        // 其他登录名类型，个人版
        }else {
            // Catch-all branch: any unexpected login name type is treated as a personal account
            // rather than rejected.
            fragment = SetPasswordFragment.newInstance(ACTION_ID_CHECK_MODIFY_WEAK_PASSWORD_WITH_PERSON,
                    bundleHelper.getAccount(), bundleHelper.getPassword());
        }
        // Every branch assigns fragment before this switch.
        switchFragment(fragment);
    }

    @Override
    protected ViewModel getViewModel() {
        // Returns null, as does getViewModelClass, so this activity supplies no view model of its
        // own.
        return null;
    }

    @Override
    protected Class<? extends BaseViewModel> getViewModelClass() {
        return null;
    }
}
