/*
 * Backs the screen where the user chooses between a personal and an organization password reset.
 * init builds a tip that names the org account modes found in the find-password configuration.
 * Each action switches to the first step of its flow: the personal one opens the verification-code
 * fragment, and the org one opens the org-account fragment.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.viewmodel;

import android.text.TextUtils;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.resetpassword.NdUcResetPasswordActivity;
import com.nd.sdp.uc.nduc.view.resetpassword.NdUcResetPasswordOrgFragment;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeFragment;

import java.util.List;

/**
 * 重置密码选择 viewModel
 */
public class NdUcResetPasswordSelectViewModel extends BaseViewModel {

    private static final String TAG = NdUcResetPasswordSelectViewModel.class.getSimpleName();
    private CommonViewParams mResetOrgPasswordTipVp = new CommonViewParams();

    public NdUcResetPasswordSelectViewModel() {
        init();
    }

    /**
     * Example: both modes give the org-code label, a comma and the 101 label, formatted into the
     * tip template. Only one mode gives just that label. Neither gives an empty string inserted
     * into the template.
     */
    private void init() {
        List<String> loginModeList = ConfigPropertyHelper.getFindPasswordAccountModes();
        String tip = "";
        if (loginModeList.contains("org_user_code")) {
            tip = getResources().getString(R.string.nduc_org_account_code);
        }
        if (loginModeList.contains("account_101")) {
            // The comma is added only when a label is already present, so a single mode never gets
            // a leading separator.
            if (!TextUtils.isEmpty(tip)) {
                tip += getResources().getString(R.string.nduc_agreement_comma);
            }
            tip += getResources().getString(R.string.nduc_org_account_101);
        }

        tip = String.format(getResources().getString(R.string.nduc_reset_org_password_tip),
                tip);

        mResetOrgPasswordTipVp.getTextString().set(tip);
    }

    public CommonViewParams getResetOrgPasswordTipVp() {
        return mResetOrgPasswordTipVp;
    }

    /**
     * Starts the personal flow at step 1 of MAX_PROGRESS_PERSON, using the mobile action id.
     */
    public void resetPersonPassword() {
        SendVerificationCodeFragment fragment = SendVerificationCodeFragment.newInstance
                (NdUcResetPasswordActivity
                        .ACTION_ID_RESET_PASSWORD_WITH_PERSON_BY_MOBILE, 1, NdUcResetPasswordActivity
                        .MAX_PROGRESS_PERSON);

        switchFragment(fragment);
    }

    /**
     * Starts the org flow at step 1 of MAX_PROGRESS_ORG. The org view model later picks the mobile
     * or email action id from the looked-up user.
     */
    public void resetOrgPassword() {
        NdUcResetPasswordOrgFragment ndUcBaseMvvmFragment = NdUcResetPasswordOrgFragment
                .newInstance(NdUcResetPasswordActivity
                        .ACTION_ID_RESET_PASSWORD_WITH_ORG_BY_MOBILE, 1, NdUcResetPasswordActivity
                        .MAX_PROGRESS_ORG);
        switchFragment(ndUcBaseMvvmFragment);

    }

    /**
     * The title is set on every resume rather than once in init.
     */
    @Override
    public void onResume() {
        setTitle(R.string.nduc_reset_password);
    }
}
