/*
 * Builds the password-setting screen. A family of static factories packs the caller's values into
 * an argument Bundle through BundleHelper, and the fragment later hands that same Bundle to
 * SetPasswordViewModelFactory when it needs a view model. onCreateView inflates the layout, binds
 * it, and sets into the binding the view model obtained from the fragment's own ViewModelStore.
 * State therefore flows one way, from arguments to factory to view model to layout. The overloads
 * differ in which keys they write, so the variant chosen decides which values the view model can
 * read back.
 */
package com.nd.sdp.uc.nduc.view.setpassword;

import android.arch.lifecycle.ViewModelProvider;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.bean.ThirdInfo;
import com.nd.sdp.uc.nduc.databinding.NducFragmentSetPasswordBinding;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;

/**
 * The view model lives in the inherited mViewModel field, which this class assigns only inside
 * onCreateView.
 */
public class SetPasswordFragment extends BaseMvvmFragment<SetPasswordViewModel> {

    public SetPasswordFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static SetPasswordFragment newInstance(int actionId, String mobile, String countryCode, String captcha, int progress, int maxProgress) {
        // This is the mobile variant: countryCode is stored under the mobile region code key and
        // captcha under the verification code key, together with progress and maxProgress.
        Bundle bundle = BundleHelper.create()
                .withActionId(actionId)
                .withMobile(mobile)
                .withMobileRegionCode(countryCode)
                .withVerificationCode(captcha)
                .withProgress(progress)
                .withMaxProgress(maxProgress)
                .build();

        SetPasswordFragment fragment = new SetPasswordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SetPasswordFragment newInstance(int actionId, String email, String captcha, int progress, int maxProgress) {
        // This is the email variant of the same flow; it writes an email key and no mobile or
        // region code keys.
        Bundle bundle = BundleHelper.create()
                .withActionId(actionId)
                .withEmail(email)
                .withVerificationCode(captcha)
                .withProgress(progress)
                .withMaxProgress(maxProgress)
                .build();

        SetPasswordFragment fragment = new SetPasswordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    public static SetPasswordFragment newInstance(int actionId, String mobile, String countryCode,
                                                  String captcha, ThirdInfo thirdInfo, int progress, int maxProgress) {
        // This matches the mobile variant but also stores thirdInfo in the arguments.
        Bundle bundle = BundleHelper.create()
                .withActionId(actionId)
                .withMobile(mobile)
                .withMobileRegionCode(countryCode)
                .withVerificationCode(captcha)
                .withThirdInfo(thirdInfo)
                .withProgress(progress)
                .withMaxProgress(maxProgress)
                .build();

        SetPasswordFragment fragment = new SetPasswordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SetPasswordFragment newInstance(int actionId, String email, String captcha,
                                                  ThirdInfo thirdInfo, int progress, int maxProgress) {
        // This email variant also stores thirdInfo; its parameter order (email, captcha,
        // thirdInfo) keeps it apart from the seven-parameter mobile overload.
        Bundle bundle = BundleHelper.create()
                .withActionId(actionId)
                .withEmail(email)
                .withVerificationCode(captcha)
                .withThirdInfo(thirdInfo)
                .withProgress(progress)
                .withMaxProgress(maxProgress)
                .build();

        SetPasswordFragment fragment = new SetPasswordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SetPasswordFragment newInstance(int actionId, String orgUserCode, String orgCode, String orgName,
                                                  String mobile, String countryCode, String captcha, String account,
                                                  int loginType, int progress, int maxProgress) {
        // This is the organisation variant for a mobile account: besides the mobile keys it stores
        // orgUserCode, orgCode, orgName, account, and loginType as the login name type. Most
        // parameters are Strings, so swapping orgCode and orgName still compiles but stores each
        // under the other's key.
        Bundle bundle = BundleHelper.create()
                .withActionId(actionId)
                .withOrgUserCode(orgUserCode)
                .withOrgCode(orgCode)
                .withMobile(mobile)
                .withMobileRegionCode(countryCode)
                .withVerificationCode(captcha)
                .withProgress(progress)
                .withMaxProgress(maxProgress)
                .withOrgName(orgName)
                .withAccount(account)
                .withLoginNameType(loginType)
                .build();

        SetPasswordFragment fragment = new SetPasswordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SetPasswordFragment newInstance(int actionId, String orgUserCode, String orgCode, String orgName, String email,
                                                  String captcha, String account, int loginType, int progress, int maxProgress) {
        // This is the organisation variant for an email account; it takes ten parameters against
        // the mobile one's eleven and writes no mobile or region code keys.
        Bundle bundle = BundleHelper.create()
                .withActionId(actionId)
                .withOrgUserCode(orgUserCode)
                .withOrgCode(orgCode)
                .withEmail(email)
                .withVerificationCode(captcha)
                .withProgress(progress)
                .withMaxProgress(maxProgress)
                .withOrgName(orgName)
                .withAccount(account)
                .withLoginNameType(loginType)
                .build();

        SetPasswordFragment fragment = new SetPasswordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 设置密码
     */
    public static SetPasswordFragment newInstance(int actionId, String account, String password) {
        // Only the action id, account and password are stored; no progress, mobile, email or
        // verification code keys are written.
        Bundle bundle = BundleHelper.create()
                .withActionId(actionId)
                .withAccount(account)
                .withPassword(password)
                .build();

        SetPasswordFragment fragment = new SetPasswordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 设置密码
     */
    public static SetPasswordFragment newInstance(int actionId, String userId, String orgName, String password) {
        // userId is stored under the org user code key, the same key the organisation variants
        // fill from orgUserCode.
        Bundle bundle = BundleHelper.create()
                .withActionId(actionId)
                .withOrgUserCode(userId)
                .withOrgName(orgName)
                .withPassword(password)
                .build();

        SetPasswordFragment fragment = new SetPasswordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 设置密码
     */
    public static SetPasswordFragment newInstance(String userId, int actionId, String orgName) {
        // The leading String parameter keeps this signature apart from newInstance(int, String).
        // It stores the user id and org name but no password.
        Bundle bundle = BundleHelper.create()
                .withActionId(actionId)
                .withOrgUserCode(userId)
                .withOrgName(orgName)
                .build();

        SetPasswordFragment fragment = new SetPasswordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 设置密码
     */
    public static SetPasswordFragment newInstance(int actionId, String account) {
        // Only the action id and account are stored.
        Bundle bundle = BundleHelper.create()
                .withActionId(actionId)
                .withAccount(account)
                .build();

        SetPasswordFragment fragment = new SetPasswordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.nduc_fragment_set_password, container, false);
        // DataBindingUtil.bind returns null when the view does not come from a data binding
        // layout. In that case no view model is fetched or set, and the plain view is still
        // returned.
        NducFragmentSetPasswordBinding binding = DataBindingUtil.bind(view);
        if (binding != null) {
            // The provider is scoped to this fragment's ViewModelStore, so the same
            // SetPasswordViewModel is returned across configuration changes. The factory, and so
            // the arguments, is used only when the store holds no instance yet.
            mViewModel = new ViewModelProvider(getViewModelStore(), getViewModelFactory()).get(SetPasswordViewModel.class);
            binding.setVm(mViewModel);
        }
        return view;
    }

    @Override
    protected ViewModelProvider.Factory getViewModelFactory() {
        // This passes the Bundle written by newInstance. A new factory is built on each call, but
        // the provider only uses it when the store lacks a view model.
        return new SetPasswordViewModelFactory(getArguments());
    }
}
