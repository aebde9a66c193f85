/*
 * Hosts the shared send-verification-code screen that several account flows reuse. Each
 * newInstance overload writes a different set of flow values into the argument Bundle through
 * BundleHelper, and attaches the Bundle before returning the fragment. onCreateView inflates and
 * binds the layout. It then asks this fragment's ViewModelStore for the view model, using a
 * factory built from those same arguments, so the action id chosen at creation decides which
 * flow-specific view model drives the screen.
 */
package com.nd.sdp.uc.nduc.view.sendverificationcode;

import android.arch.lifecycle.ViewModelProvider;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.bean.ThirdInfo;
import com.nd.sdp.uc.nduc.databinding.NducFragmentSendVerificationCodeBinding;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;

public class SendVerificationCodeFragment extends BaseMvvmFragment<SendVerificationCodeViewModel> {
    private static final String TAG = SendVerificationCodeFragment.class.getSimpleName();

    public SendVerificationCodeFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Short org variant: stores the org user code and org code but not the org name, account
     * statuses, account or login name type. The factory's org reset-password branches still read
     * those keys back, with no values written for them.
     */
    public static SendVerificationCodeFragment newInstance(int actionId, int progress,
                                                           int maxProgress, String orgUserCode
                                                            , String orgCode) {
        Bundle bundle = BundleHelper.create()
                .withActionId(actionId)
                .withProgress(progress)
                .withOrgUserCode(orgUserCode)
                .withOrgCode(orgCode)
                .withMaxProgress(maxProgress)
                .build();
        SendVerificationCodeFragment fragment = new SendVerificationCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Full org variant: the factory reads back every extra value here and passes it to the org
     * reset-password view models, by email or by mobile.
     */
    public static SendVerificationCodeFragment newInstance(int actionId, int progress,
                                                           int maxProgress, String orgUserCode
                                                            , String orgCode, String orgName
                                                            , int mobileStatus, int emailStatus
                                                            , String account, int loginNameType) {
        Bundle bundle = BundleHelper.create()
                .withActionId(actionId)
                .withProgress(progress)
                .withOrgUserCode(orgUserCode)
                .withOrgCode(orgCode)
                .withMaxProgress(maxProgress)
                .withOrgName(orgName)
                .withMobileStatus(mobileStatus)
                .withEmailStatus(emailStatus)
                .withAccount(account)
                .withLoginNameType(loginNameType)
                .build();
        SendVerificationCodeFragment fragment = new SendVerificationCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Minimal variant for flows whose view model needs only the action id and progress. In the
     * factory these are bind mobile, bind email, bind person account with org and the personal
     * reset-password flows.
     */
    public static SendVerificationCodeFragment newInstance(int actionId, int progress,
                                                           int maxProgress) {
        Bundle bundle = BundleHelper.create()
                .withActionId(actionId)
                .withProgress(progress)
                .withMaxProgress(maxProgress)
                .build();
        SendVerificationCodeFragment fragment = new SendVerificationCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Third-party variant: the factory reads the ThirdInfo back only in the two
     * bind-person-account-with-third branches.
     */
    public static SendVerificationCodeFragment newInstance(int actionId, ThirdInfo thirdInfo,
                                                           int progress, int maxProgress) {
        Bundle bundle = BundleHelper.create()
                .withActionId(actionId)
                .withThirdInfo(thirdInfo)
                .withProgress(progress)
                .withMaxProgress(maxProgress)
                .build();
        SendVerificationCodeFragment fragment = new SendVerificationCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Email variant feeding the register-by-email branch, which passes this address to its view
     * model's constructor.
     */
    public static SendVerificationCodeFragment newInstance(int actionId, String email,
                                                           int progress, int maxProgress) {
        Bundle bundle = BundleHelper.create()
                .withActionId(actionId)
                .withEmail(email)
                .withProgress(progress)
                .withMaxProgress(maxProgress)
                .build();
        SendVerificationCodeFragment fragment = new SendVerificationCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Mobile variant: the register-by-mobile branch passes both the number and its region code to
     * its view model.
     */
    public static SendVerificationCodeFragment newInstance(int actionId, String mobile,
                                                           String mobileRegionCode, int progress
                                                            , int maxProgress) {
        Bundle bundle = BundleHelper.create()
                .withActionId(actionId)
                .withMobile(mobile)
                .withMobileRegionCode(mobileRegionCode)
                .withProgress(progress)
                .withMaxProgress(maxProgress)
                .build();
        SendVerificationCodeFragment fragment = new SendVerificationCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.nduc_fragment_send_verification_code
                , container, false);

        NducFragmentSendVerificationCodeBinding binding = DataBindingUtil.bind(view);
        // Without a binding, the view is returned as is and no view model is fetched here.
        if (binding != null) {

            // The provider returns any view model already in this fragment's store. After a
            // configuration change the factory is not consulted again, and the existing instance
            // keeps its state.
            mViewModel = new ViewModelProvider(getViewModelStore(), getViewModelFactory())
                    .get(SendVerificationCodeViewModel.class);
            binding.setVm(mViewModel);
        }

        return view;
    }

    @Override
    protected ViewModelProvider.Factory getViewModelFactory() {
        // Hands over the arguments unchanged. When they are null, the factory falls back to
        // creating the plain requested view model class.
        return new SendVerificationCodeViewModelFactory(getArguments());
    }

}
