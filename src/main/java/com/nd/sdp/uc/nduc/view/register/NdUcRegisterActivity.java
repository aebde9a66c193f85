package com.nd.sdp.uc.nduc.view.register;

import android.arch.lifecycle.ViewModel;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.model.agreement.AMRegister;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeFragment;

/**
 * 注册界面: the published agreement first, then register by mobile (send the code, enter it, set the password),
 * or by e-mail when asked.
 */
public class NdUcRegisterActivity extends NdUcBaseMvvmActivity {
    public static final int ACTION_ID_REGISTER_BY_MOBILE = R.id.nd_uc_action_id_register_by_mobile;
    public static final int ACTION_ID_REGISTER_BY_EMAIL = R.id.nd_uc_action_id_register_by_email;

    /** Steps of a register: send the code, enter it, set the password. */
    public static final int MAX_PROGRESS = 3;

    @Override
    protected ViewModel getViewModel() {
        return new AgreementViewModel();
    }

    @Override
    protected Class<? extends BaseViewModel> getViewModelClass() {
        return AgreementViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nduc_activity_container);
        setTitle(R.string.nduc_register);
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            BundleHelper helper = BundleHelper.createReadBundle(extras == null ? new Bundle() : extras);
            if (helper.getActionId() == ACTION_ID_REGISTER_BY_EMAIL) {
                String email = helper.getEmail();
                switchFragment(SendVerificationCodeFragment.newInstance(ACTION_ID_REGISTER_BY_EMAIL,
                        TextUtils.isEmpty(email) ? "" : email, 1, MAX_PROGRESS));
            } else {
                switchFragment(SendVerificationCodeFragment.newInstance(ACTION_ID_REGISTER_BY_MOBILE, 1, MAX_PROGRESS));
            }
        }
    }

    /** The published agreement, shown as the register starts; refusing it closes the register. */
    public static class AgreementViewModel extends BaseViewModel {
        public AgreementViewModel() {
            new AMRegister(getMldController()).showAgreementDialog();
        }
    }
}
