/*
 * Picks the concrete send-verification-code view model from the fragment's argument Bundle. create
 * reads the integer stored under action_id and walks an if-chain that compares it with action
 * constants from the register, bind-person-account, reset-password and bind-mobile activities,
 * plus a FragmentFactory id for bind email. A match calls a private helper that reads that flow's
 * values back through BundleHelper and passes them to the view model's constructor. A null Bundle,
 * an id of zero or less, or an id that no branch matches falls back to NewInstanceFactory, which
 * builds the requested class with its no-argument constructor.
 */
package com.nd.sdp.uc.nduc.view.sendverificationcode;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.bean.ThirdInfo;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.view.bindemail.BindEmailSVCVM;
import com.nd.sdp.uc.nduc.view.bindmobile.BindMobileSVCVM;
import com.nd.sdp.uc.nduc.view.bindpersonaccount.org.BindPersonAccountWithOrgSVCVM;
import com.nd.sdp.uc.nduc.view.bindpersonaccount.third.email.BindPersonAccountWithThirdByEmailSVCVM;
import com.nd.sdp.uc.nduc.view.bindpersonaccount.third.mobile.BindPersonAccountWithThirdByMobileSVCVM;
import com.nd.sdp.uc.nduc.view.check.NdUcBindMobileActivity;
import com.nd.sdp.uc.nduc.view.check.NdUcBindPersonAccountActivity;
import com.nd.sdp.uc.nduc.view.container.FragmentFactory;
import com.nd.sdp.uc.nduc.view.register.NdUcRegisterActivity;
import com.nd.sdp.uc.nduc.view.register.email.RegisterByEmailSVCVM;
import com.nd.sdp.uc.nduc.view.register.mobile.RegisterByMobileSVCVM;
import com.nd.sdp.uc.nduc.view.resetpassword.NdUcResetPasswordActivity;
import com.nd.sdp.uc.nduc.view.resetpassword.org.email.ResetPasswordWithOrgByEmailSVCVM;
import com.nd.sdp.uc.nduc.view.resetpassword.org.mobile.ResetPasswordWithOrgByMobileSVCVM;
import com.nd.sdp.uc.nduc.view.resetpassword.person.email.ResetPasswordWithPersonByEmailSVCVM;
import com.nd.sdp.uc.nduc.view.resetpassword.person.mobile.ResetPasswordWithPersonByMobileSVCVM;

public class SendVerificationCodeViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * May be null when the fragment had no arguments; it is kept and read on every create call.
     */
    private final Bundle mData;

    public SendVerificationCodeViewModelFactory(Bundle data) {
        mData = data;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        T vm;
        // No arguments at all: NewInstanceFactory builds modelClass through its no-argument
        // constructor.
        if (mData == null) {
            vm = super.create(modelClass);
        } else {
            // Read directly by key, while the helpers below go through BundleHelper. getInt yields
            // 0 for a missing key, which the next test sends to the default path.
            int actionId = mData.getInt("action_id");
            if (actionId <= 0) {
                vm = super.create(modelClass);
            } else if (actionId == NdUcRegisterActivity.ACTION_ID_REGISTER_BY_MOBILE) {
                // The helper's result is cast to T without any check against modelClass, so the
                // caller receives whatever type the action id selects.
                vm = (T) getRegisterByMobile(mData);
            } else if (actionId == NdUcRegisterActivity.ACTION_ID_REGISTER_BY_EMAIL) {
                vm = (T) getRegisterByEmail(mData);
            } else if (actionId == NdUcBindPersonAccountActivity.ACTION_ID_BIND_PERSON_ACCOUNT_WITH_ORG) {
                vm = (T) getBindPersonWithOrg(mData);
            } else if (actionId == NdUcBindPersonAccountActivity.ACTION_ID_BIND_PERSON_ACCOUNT_WITH_THIRD_BY_MOBILE) {
                vm = (T) getBindPersonWithThirdByMobile(mData);
            } else if (actionId == NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_PERSON_BY_MOBILE) {
                vm = (T) getResetPasswordWithPersonByMobile(mData);
            } else if (actionId == NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_PERSON_BY_EMAIL) {
                vm = (T) getResetPasswordWithPersonByEmail(mData);
            } else if (actionId == NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_ORG_BY_MOBILE) {
                vm = (T) getResetPasswordWithOrgByMobile(mData);
            } else if (actionId == NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_ORG_BY_EMAIL) {
                vm = (T) getResetPasswordWithOrgByEmail(mData);
            } else if (actionId == NdUcBindMobileActivity.ACTION_ID_BIND_MOBILE) {
                vm = (T) getBindMobile(mData);
            } else if (actionId == FragmentFactory.FRAGMENT_ID_BIND_EMAIL) {
                vm = (T) getBindEmail(mData);
            } else if (actionId == NdUcBindPersonAccountActivity.ACTION_ID_BIND_PERSON_ACCOUNT_WITH_THIRD_BY_EMAIL) {
                vm = (T) getBindPersonWithThirdByEmail(mData);
            } else {
                // Positive ids that match no constant also fall back to the plain requested class.
                vm = super.create(modelClass);
            }
        }
        return vm;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    private ViewModel getBindEmail(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createReadBundle(data);
        int actionId = bundleHelper.getActionId();
        int progress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new BindEmailSVCVM(actionId, progress, maxProgress);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    private ViewModel getBindMobile(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createReadBundle(data);
        int actionId = bundleHelper.getActionId();
        int progress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new BindMobileSVCVM(actionId, progress, maxProgress);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    private ViewModel getResetPasswordWithOrgByEmail(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createReadBundle(data);
        int actionId = bundleHelper.getActionId();
        String orgUserCode = bundleHelper.getOrgUserCode();
        String orgCode = bundleHelper.getOrgCode();
        String orgName = bundleHelper.getOrgName();
        int progress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new ResetPasswordWithOrgByEmailSVCVM(actionId, orgUserCode, orgCode, orgName, bundleHelper.getMobileStatus(), bundleHelper.getEmailStatus(), bundleHelper.getAccount(), bundleHelper.getLoginNameType(), progress, maxProgress);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    private ViewModel getResetPasswordWithOrgByMobile(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createReadBundle(data);
        int actionId = bundleHelper.getActionId();
        String orgUserCode = bundleHelper.getOrgUserCode();
        String orgCode = bundleHelper.getOrgCode();
        String orgName = bundleHelper.getOrgName();
        int progress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new ResetPasswordWithOrgByMobileSVCVM(actionId, orgUserCode, orgCode, orgName, bundleHelper.getMobileStatus(), bundleHelper.getEmailStatus(), bundleHelper.getAccount(), bundleHelper.getLoginNameType(), progress, maxProgress);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    private ViewModel getResetPasswordWithPersonByEmail(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createReadBundle(data);
        int actionId = bundleHelper.getActionId();
        int progress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new ResetPasswordWithPersonByEmailSVCVM(actionId, progress, maxProgress);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    private ViewModel getResetPasswordWithPersonByMobile(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createReadBundle(data);
        int actionId = bundleHelper.getActionId();
        int progress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new ResetPasswordWithPersonByMobileSVCVM(actionId, progress, maxProgress);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    private ViewModel getBindPersonWithThirdByMobile(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createReadBundle(data);
        int actionId = bundleHelper.getActionId();
        ThirdInfo thirdInfo = bundleHelper.getThirdInfo();
        int progress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new BindPersonAccountWithThirdByMobileSVCVM(actionId, thirdInfo, progress, maxProgress);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    private ViewModel getBindPersonWithThirdByEmail(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createReadBundle(data);
        int actionId = bundleHelper.getActionId();
        ThirdInfo thirdInfo = bundleHelper.getThirdInfo();
        int progress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new BindPersonAccountWithThirdByEmailSVCVM(actionId, thirdInfo, progress, maxProgress);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    private ViewModel getBindPersonWithOrg(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createReadBundle(data);
        int actionId = bundleHelper.getActionId();
        int progress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new BindPersonAccountWithOrgSVCVM(actionId, progress, maxProgress);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    private ViewModel getRegisterByEmail(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createReadBundle(data);
        int actionId = bundleHelper.getActionId();
        String email = bundleHelper.getEmail();
        int progress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new RegisterByEmailSVCVM(actionId, email, progress, maxProgress);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    private ViewModel getRegisterByMobile(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createReadBundle(data);
        int actionId = bundleHelper.getActionId();
        String mobile = bundleHelper.getMobile();
        String mobileRegionCode = bundleHelper.getMobileRegionCode();
        int progress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new RegisterByMobileSVCVM(actionId, mobile, mobileRegionCode, progress, maxProgress);
    }
}
