/*
 * Builds the SMS login screen. newInstance stores the mobile number, the region and the SMS login
 * action id in the fragment's arguments. onCreateView inflates and binds the layout, then takes an
 * NdUcSmsLoginViewModel from the fragment's ViewModelStore and gives it to the binding.
 * getViewModel builds that view model from the stored parameters.
 */
package com.nd.sdp.uc.nduc.view.login.sms;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.databinding.NducFragmentSmsLoginBinding;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.login.sms.viewmodel.NdUcSmsLoginParamsBean;
import com.nd.sdp.uc.nduc.view.login.sms.viewmodel.NdUcSmsLoginViewModel;

public class NdUcSmsLoginFragment extends BaseMvvmFragment<NdUcSmsLoginViewModel> {


    public static NdUcSmsLoginFragment newInstance(String mobile, String mobileRegion) {

        NdUcSmsLoginParamsBean paramsBean = new NdUcSmsLoginParamsBean(NdUcSmsLoginViewModel.ACTION_ID_LOGIN_SMS,mobile, mobileRegion);
        NdUcSmsLoginFragment ndUcSmsLoginFragment = new NdUcSmsLoginFragment();
        // The bean goes into the arguments, so Android restores it when it recreates the fragment.
        ndUcSmsLoginFragment.setArguments(createBundleWithParamsBean(paramsBean));
        return ndUcSmsLoginFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.nduc_fragment_sms_login, container, false);
        NducFragmentSmsLoginBinding binding = (NducFragmentSmsLoginBinding) DataBindingUtil.bind(rootView);
        // If binding fails, mViewModel is never assigned and the layout is returned without a view
        // model.
        if(binding != null){
            // The provider returns the instance already in the store when there is one, so the
            // view model survives configuration changes and the factory only creates a new one
            // when none exists.
            mViewModel = new ViewModelProvider(getViewModelStore(),getViewModelFactory()).get(NdUcSmsLoginViewModel.class);
            binding.setVm(mViewModel);
        }
        return rootView;
    }

    @Override
    protected ViewModel getViewModel() {

        // The cast throws ClassCastException unless the arguments hold an NdUcSmsLoginParamsBean,
        // such as the one newInstance stores.
        NdUcSmsLoginParamsBean paramsBean = (NdUcSmsLoginParamsBean) getParamsBeanFromBundle();
        return new NdUcSmsLoginViewModel(paramsBean);

    }


}
