package com.nd.sdp.uc.nduc.view.resetpassword;

import android.arch.lifecycle.ViewModel;
import android.os.Bundle;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;

/**
 * 找回密码界面: first the choice between a person and an org account, then the steps of that reset.
 */
public class NdUcResetPasswordActivity extends NdUcBaseMvvmActivity {
    public static final int ACTION_ID_RESET_PASSWORD_WITH_PERSON_BY_MOBILE = R.id.nd_uc_action_id_reset_password_with_person_by_mobile;
    public static final int ACTION_ID_RESET_PASSWORD_WITH_PERSON_BY_EMAIL = R.id.nd_uc_action_id_reset_password_with_person_by_email;
    public static final int ACTION_ID_RESET_PASSWORD_WITH_ORG_BY_MOBILE = R.id.nd_uc_action_id_reset_password_with_org_by_mobile;
    public static final int ACTION_ID_RESET_PASSWORD_WITH_ORG_BY_EMAIL = R.id.nd_uc_action_id_reset_password_with_org_by_email;

    /** Steps of a person reset: send the code, enter it, set the password. */
    public static final int MAX_PROGRESS_PERSON = 3;
    /** Steps of an org reset: the account, send the code, enter it, set the password. */
    public static final int MAX_PROGRESS_ORG = 4;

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
        setTitle(R.string.nduc_reset_password);
        if (savedInstanceState == null) {
            switchFragment(new NdUcResetPasswordSelectFragment());
        }
    }
}
