/*
 * Builds the view model for a verification-code entry step, choosing it from the flow recorded in
 * a Bundle. The constructor stores the Bundle. When the lifecycle library calls create, the
 * integer under "action_id" selects one private builder. That builder wraps the same Bundle in a
 * BundleHelper, reads the fields its flow needs and passes them to that flow's constructor. The
 * fields are an email or mobile number with region code, organisation or third-party details, and
 * current and maximum progress. With no Bundle, a non-positive id or an unrecognised id, the
 * request falls back to the parent factory's no-argument creation of the requested class.
 */
package com.nd.sdp.uc.nduc.view.inputverificationcode;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.bean.ThirdInfo;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.view.bindemail.BindEmailIVCVM;
import com.nd.sdp.uc.nduc.view.bindmobile.BindMobileIVCVM;
import com.nd.sdp.uc.nduc.view.bindpersonaccount.org.BindPersonAccountWithOrgIVCVM;
import com.nd.sdp.uc.nduc.view.bindpersonaccount.third.email.BindPersonAccountWithThirdByEmailIVCVM;
import com.nd.sdp.uc.nduc.view.bindpersonaccount.third.mobile.BindPersonAccountWithThirdByMobileIVCVM;
import com.nd.sdp.uc.nduc.view.check.NdUcBindMobileActivity;
import com.nd.sdp.uc.nduc.view.check.NdUcBindPersonAccountActivity;
import com.nd.sdp.uc.nduc.view.container.FragmentFactory;
import com.nd.sdp.uc.nduc.view.register.NdUcRegisterActivity;
import com.nd.sdp.uc.nduc.view.register.email.RegisterByEmailIVCVM;
import com.nd.sdp.uc.nduc.view.register.mobile.RegisterByMobileIVCVM;
import com.nd.sdp.uc.nduc.view.resetpassword.NdUcResetPasswordActivity;
import com.nd.sdp.uc.nduc.view.resetpassword.org.email.ResetPasswordWithOrgByEmailIVCVM;
import com.nd.sdp.uc.nduc.view.resetpassword.org.mobile.ResetPasswordWithOrgByMobileIVCVM;
import com.nd.sdp.uc.nduc.view.resetpassword.person.email.ResetPasswordWithPersonByEmailIVCVM;
import com.nd.sdp.uc.nduc.view.resetpassword.person.mobile.ResetPasswordWithPersonByMobileIVCVM;

/**
 * 输入验证码的对应的ViewModel的ViewModelFactory。
 */
public class InputVerificationCodeViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * Source of every value the builders read. It may be null, in which case create always defers
     * to the parent factory.
     */
    private final Bundle mData;

    /**
     * Only keeps the reference; nothing is read from the Bundle until create is called.
     */
    public InputVerificationCodeViewModelFactory(Bundle data) {
        mData = data;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The returned type is decided by the Bundle's action id, not by modelClass, which is used
     * only in the fallback branches. The result is cast to T without a check, so the caller must
     * request a class that the selected view model can be assigned to.
     */
    @Override
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (mData == null) {
            return super.create(modelClass);
        }

        ViewModel viewModel = null;
        // Bundle.getInt returns 0 when the key is absent, so a Bundle without an action id takes
        // the first fallback branch below.
        int actionId = mData.getInt("action_id");
        // Ids are tested in order and the first equal constant wins. If two of these constants
        // ever shared a value, the later branch would never be reached.
        if (actionId <= 0) {
            viewModel = super.create(modelClass);
        } else if (actionId == NdUcRegisterActivity.ACTION_ID_REGISTER_BY_MOBILE) {
            viewModel = getRegisterByMobile(mData);
        } else if (actionId == NdUcRegisterActivity.ACTION_ID_REGISTER_BY_EMAIL) {
            viewModel = getRegisterByEmail(mData);
        } else if (actionId == NdUcBindPersonAccountActivity.ACTION_ID_BIND_PERSON_ACCOUNT_WITH_ORG) {
            viewModel = getBindPersonWithOrg(mData);
        } else if (actionId == NdUcBindPersonAccountActivity.ACTION_ID_BIND_PERSON_ACCOUNT_WITH_THIRD_BY_MOBILE) {
            viewModel = getBindPersonWithThird(mData);
        } else if (actionId == NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_PERSON_BY_MOBILE) {
            viewModel = getResetPasswordWithPersonByMobile(mData);
        } else if (actionId == NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_PERSON_BY_EMAIL) {
            viewModel = getResetPasswordWithPersonByEmail(mData);
        } else if (actionId == NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_ORG_BY_MOBILE) {
            viewModel = getResetPasswordWithOrgByMobile(mData);
        } else if (actionId == NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_ORG_BY_EMAIL) {
            viewModel = getResetPasswordWithOrgByEmail(mData);
        } else if (actionId == NdUcBindMobileActivity.ACTION_ID_BIND_MOBILE) {
            viewModel = getBindMobile(mData);
        } else if (actionId == NdUcBindPersonAccountActivity.ACTION_ID_BIND_PERSON_ACCOUNT_WITH_THIRD_BY_EMAIL) {
            viewModel = getBindPersonWithThirdByEmail(mData);
        } else if (actionId == FragmentFactory.FRAGMENT_ID_BIND_EMAIL) {
            viewModel = getBindEmail(mData);
        } else {
            // An unrecognised positive id gets the parent's reflective instance of modelClass,
            // which needs a public no-argument constructor or the creation throws.
            viewModel = super.create(modelClass);
        }

        return (T) viewModel;
    }

    /**
     * Email binding needs only the address from getEmail plus the current and maximum progress
     * values, read through a read-mode helper over the same Bundle.
     */
    private ViewModel getBindEmail(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createReadBundle(data);
        int actionId = bundleHelper.getActionId();
        String mobile = bundleHelper.getEmail();
        int currProgress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new BindEmailIVCVM(actionId, mobile, currProgress, maxProgress);
    }


    /**
     * Mobile binding adds the region code to the number; both come from the helper along with the
     * two progress values.
     */
    private ViewModel getBindMobile(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createReadBundle(data);
        int actionId = bundleHelper.getActionId();
        String mobile = bundleHelper.getMobile();
        String mobileRegionCode = bundleHelper.getMobileRegionCode();
        int currProgress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new BindMobileIVCVM(actionId, mobile, mobileRegionCode, currProgress, maxProgress);
    }


    /**
     * The constructor takes six String-typed or int-typed values in a fixed order. Swapping org
     * code, org name, address or account would still compile, so keep this argument order matching
     * the constructor's.
     */
    private ViewModel getResetPasswordWithOrgByEmail(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createReadBundle(data);
        int actionId = bundleHelper.getActionId();

        String orgUserCode = bundleHelper.getOrgUserCode();
        String orgCode = bundleHelper.getOrgCode();
        String orgName = bundleHelper.getOrgName();
        String mobile = bundleHelper.getEmail();
        String account = bundleHelper.getAccount();
        int loginNameType = bundleHelper.getLoginNameType();

        int currProgress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new ResetPasswordWithOrgByEmailIVCVM(actionId, orgUserCode, orgCode, orgName, mobile, account, loginNameType, currProgress
                , maxProgress);
    }


    /**
     * Same order as the email variant, with the mobile region code inserted right after the mobile
     * number.
     */
    private ViewModel getResetPasswordWithOrgByMobile(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createReadBundle(data);
        int actionId = bundleHelper.getActionId();

        String orgUserCode = bundleHelper.getOrgUserCode();
        String orgCode = bundleHelper.getOrgCode();
        String orgName = bundleHelper.getOrgName();
        String mobile = bundleHelper.getMobile();
        String mobileRegionCode = bundleHelper.getMobileRegionCode();
        String account = bundleHelper.getAccount();
        int loginNameType = bundleHelper.getLoginNameType();

        int currProgress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new ResetPasswordWithOrgByMobileIVCVM(actionId, orgUserCode, orgCode, orgName, mobile, mobileRegionCode, account, loginNameType,
                currProgress
                , maxProgress);
    }

    /**
     * Personal-account reset by email carries no organisation fields, just the address and
     * progress values.
     */
    private ViewModel getResetPasswordWithPersonByEmail(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createReadBundle(data);
        int actionId = bundleHelper.getActionId();

        String mobile = bundleHelper.getEmail();

        int currProgress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new ResetPasswordWithPersonByEmailIVCVM(actionId, mobile, currProgress, maxProgress);
    }

    /**
     * Personal-account reset by mobile carries the number and its region code, without
     * organisation or account fields.
     */
    private ViewModel getResetPasswordWithPersonByMobile(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createReadBundle(data);
        int actionId = bundleHelper.getActionId();

        String mobile = bundleHelper.getMobile();
        String mobileRegionCode = bundleHelper.getMobileRegionCode();

        int currProgress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new ResetPasswordWithPersonByMobileIVCVM(actionId, mobile, mobileRegionCode, currProgress, maxProgress);
    }

    /**
     * Besides the number and region code, this flow forwards the third-party info object and the
     * operation type read from the helper.
     */
    @NonNull
    private ViewModel getBindPersonWithThird(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createReadBundle(data);
        int actionId = bundleHelper.getActionId();

        String mobile = bundleHelper.getMobile();
        String mobileRegionCode = bundleHelper.getMobileRegionCode();
        ThirdInfo thirdInfo = bundleHelper.getThirdInfo();
        int opType = bundleHelper.getOpType();
        int currProgress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new BindPersonAccountWithThirdByMobileIVCVM(actionId, mobile, mobileRegionCode, thirdInfo, opType, currProgress, maxProgress);
    }

    /**
     * Email counterpart of the third-party binding: the email replaces number and region code,
     * while third-party info and operation type are forwarded unchanged.
     */
    @NonNull
    private ViewModel getBindPersonWithThirdByEmail(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createReadBundle(data);
        int actionId = bundleHelper.getActionId();

        String email = bundleHelper.getEmail();
        ThirdInfo thirdInfo = bundleHelper.getThirdInfo();
        int opType = bundleHelper.getOpType();
        int currProgress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new BindPersonAccountWithThirdByEmailIVCVM(actionId, email, thirdInfo, opType, currProgress, maxProgress);
    }

    /**
     * Organisation binding needs only the mobile number, region code and progress values.
     */
    @NonNull
    private ViewModel getBindPersonWithOrg(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createReadBundle(data);
        int actionId = bundleHelper.getActionId();

        String mobile = bundleHelper.getMobile();
        String mobileRegionCode = bundleHelper.getMobileRegionCode();
        int currProgress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();

        return new BindPersonAccountWithOrgIVCVM(actionId, mobile, mobileRegionCode, currProgress, maxProgress);
    }

    /**
     * Registration by email forwards the address and the two progress values; the action id is
     * read again through the helper and passed on.
     */
    @NonNull
    private ViewModel getRegisterByEmail(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createReadBundle(data);
        int actionId = bundleHelper.getActionId();
        String email = bundleHelper.getEmail();
        int currProgress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new RegisterByEmailIVCVM(actionId, email, currProgress, maxProgress);
    }

    /**
     * Registration by mobile forwards the number with its region code and the two progress values.
     */
    @NonNull
    private ViewModel getRegisterByMobile(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createReadBundle(data);
        int actionId = bundleHelper.getActionId();

        String mobile = bundleHelper.getMobile();
        String mobileRegionCode = bundleHelper.getMobileRegionCode();
        int currProgress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new RegisterByMobileIVCVM(actionId, mobile, mobileRegionCode, currProgress, maxProgress);
    }
}
