/*
 * Shows the first step of an org-account reset, bound to a view model built from the action id and
 * progress that newInstance stores in the fragment's arguments. onCreateView inflates the layout,
 * fetches the view model through the fragment's store and factory, and hands it to the binding.
 * getViewModel reads the params bean back from those arguments.
 */
package com.nd.sdp.uc.nduc.view.resetpassword;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.databinding.NducFragmentResetPasswordOrgBinding;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.resetpassword.viewmodel.NdUcResetPasswordOrgParamsBean;
import com.nd.sdp.uc.nduc.view.resetpassword.viewmodel.NdUcResetPasswordOrgViewModel;

/**
 * 找回组织账号密码: the org and the account whose password is reset.
 */
public class NdUcResetPasswordOrgFragment extends BaseMvvmFragment<NdUcResetPasswordOrgViewModel> {

    /**
     * The three values travel as one params bean in the arguments bundle, so they are still there
     * when the fragment is recreated.
     */
    public static NdUcResetPasswordOrgFragment newInstance(int actionId, int progress, int maxProgress) {
        NdUcResetPasswordOrgFragment fragment = new NdUcResetPasswordOrgFragment();
        fragment.setArguments(createBundleWithParamsBean(
                new NdUcResetPasswordOrgParamsBean(actionId, progress, maxProgress)));
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nduc_fragment_reset_password_org, container, false);
        NducFragmentResetPasswordOrgBinding binding = DataBindingUtil.bind(view);
        if (binding != null) {
            // ViewModelProvider returns the instance already held in this fragment's store if
            // there is one, and only otherwise asks the factory to create it.
            mViewModel = new ViewModelProvider(getViewModelStore(), getViewModelFactory())
                    .get(NdUcResetPasswordOrgViewModel.class);
            binding.setVm(mViewModel);
        }
        return view;
    }

    @Override
    protected ViewModel getViewModel() {
        // The cast holds only if the arguments were written by newInstance with a
        // NdUcResetPasswordOrgParamsBean.
        return new NdUcResetPasswordOrgViewModel((NdUcResetPasswordOrgParamsBean) getParamsBeanFromBundle());
    }
}
