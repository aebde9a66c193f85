/*
 * Shows the screen where a code sent to a mobile or e-mail is typed in. Each static newInstance
 * overload packs its arguments into a Bundle through BundleHelper and hands it to create, which
 * sets it as the fragment's arguments. When the view is created, the layout is inflated and bound.
 * The view model is then taken from the fragment's ViewModelStore with a factory built from those
 * same arguments, so the bundle decides which view model and data the screen gets. That view model
 * is set on the binding as its vm variable.
 */
package com.nd.sdp.uc.nduc.view.inputverificationcode;

import android.arch.lifecycle.ViewModelProvider;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.bean.ThirdInfo;
import com.nd.sdp.uc.nduc.databinding.NducFragmentInputVerificationCodeBinding;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;

/**
 * 输入验证码界面: the step after a code was sent to a mobile or e-mail; the view model is the one of the
 * flow (register, reset, bind...) that the action id names.
 */
public class InputVerificationCodeFragment extends BaseMvvmFragment<InputVerificationCodeViewModel> {

    /**
     * Arguments go through setArguments rather than a constructor, so Android can rebuild the
     * fragment with the same bundle when it is recreated.
     */
    private static InputVerificationCodeFragment create(Bundle bundle) {
        InputVerificationCodeFragment fragment = new InputVerificationCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Mobile case: action id, number, region code and the place in the progress bar, e.g. progress
     * 2 of maxProgress 3.
     */
    public static InputVerificationCodeFragment newInstance(int actionId, String mobile, String mobileRegionCode,
                                                            int progress, int maxProgress) {
        return create(BundleHelper.create().withActionId(actionId).withMobile(mobile)
                .withMobileRegionCode(mobileRegionCode).withProgress(progress).withMaxProgress(maxProgress).build());
    }

    /**
     * E-mail case; it differs from the mobile overload only by having no region code, so a call
     * with one String and two ints lands here.
     */
    public static InputVerificationCodeFragment newInstance(int actionId, String email, int progress,
                                                            int maxProgress) {
        return create(BundleHelper.create().withActionId(actionId).withEmail(email).withProgress(progress)
                .withMaxProgress(maxProgress).build());
    }

    /**
     * E-mail case that also carries third-party info and an opType.
     */
    public static InputVerificationCodeFragment newInstance(int actionId, String email, ThirdInfo thirdInfo,
                                                            int opType, int progress, int maxProgress) {
        return create(BundleHelper.create().withActionId(actionId).withEmail(email).withThirdInfo(thirdInfo)
                .withOpType(opType).withProgress(progress).withMaxProgress(maxProgress).build());
    }

    /**
     * Mobile case that also carries third-party info and an opType.
     */
    public static InputVerificationCodeFragment newInstance(int actionId, String mobile, String mobileRegionCode,
                                                            ThirdInfo thirdInfo, int opType, int progress,
                                                            int maxProgress) {
        return create(BundleHelper.create().withActionId(actionId).withMobile(mobile)
                .withMobileRegionCode(mobileRegionCode).withThirdInfo(thirdInfo).withOpType(opType)
                .withProgress(progress).withMaxProgress(maxProgress).build());
    }

    /** An org account's reset: the code went to the account's mobile. */
    public static InputVerificationCodeFragment newInstance(int actionId, String orgUserCode, String orgCode,
                                                            String orgName, String mobile, String mobileRegionCode,
                                                            String account, int loginNameType, int progress,
                                                            int maxProgress) {
        return create(BundleHelper.create().withActionId(actionId).withOrgUserCode(orgUserCode).withOrgCode(orgCode)
                .withOrgName(orgName).withMobile(mobile).withMobileRegionCode(mobileRegionCode).withAccount(account)
                .withLoginNameType(loginNameType).withProgress(progress).withMaxProgress(maxProgress).build());
    }

    /** An org account's reset: the code went to the account's e-mail. */
    public static InputVerificationCodeFragment newInstance(int actionId, String orgUserCode, String orgCode,
                                                            String orgName, String email, String account,
                                                            int loginNameType, int progress, int maxProgress) {
        return create(BundleHelper.create().withActionId(actionId).withOrgUserCode(orgUserCode).withOrgCode(orgCode)
                .withOrgName(orgName).withEmail(email).withAccount(account).withLoginNameType(loginNameType)
                .withProgress(progress).withMaxProgress(maxProgress).build());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nduc_fragment_input_verification_code, container, false);
        // DataBindingUtil.bind returns null when the inflated view is not a data-binding layout;
        // then no view model is fetched and the plain view is still returned.
        NducFragmentInputVerificationCodeBinding binding = DataBindingUtil.bind(view);
        if (binding != null) {
            // ViewModelProvider returns the instance already held in this fragment's
            // ViewModelStore if there is one, so the factory only runs the first time and the view
            // model survives configuration changes.
            mViewModel = new ViewModelProvider(getViewModelStore(), getViewModelFactory())
                    .get(InputVerificationCodeViewModel.class);
            binding.setVm(mViewModel);
        }
        return view;
    }

    @Override
    protected ViewModelProvider.Factory getViewModelFactory() {
        // The factory receives the raw arguments bundle, so the newInstance overload that was used
        // decides which keys it finds.
        return new InputVerificationCodeViewModelFactory(getArguments());
    }
}
