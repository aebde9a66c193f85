/*
 * Shows the screen where the user picks a person or org reset, bound to a view model that needs no
 * arguments. onCreateView inflates the layout, gets the view model through the store and factory,
 * and sets it on the binding.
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
import com.nd.sdp.uc.nduc.databinding.NducFragmentResetPasswordSelectBinding;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.resetpassword.viewmodel.NdUcResetPasswordSelectViewModel;

/**
 * The choice of which password to reset: a person account's or an org account's.
 */
public class NdUcResetPasswordSelectFragment extends BaseMvvmFragment<NdUcResetPasswordSelectViewModel> {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nduc_fragment_reset_password_select, container, false);
        NducFragmentResetPasswordSelectBinding binding = DataBindingUtil.bind(view);
        if (binding != null) {
            // The view model is only fetched and bound when the layout yields a binding, and the
            // store keeps one instance across view re-creation.
            mViewModel = new ViewModelProvider(getViewModelStore(), getViewModelFactory())
                    .get(NdUcResetPasswordSelectViewModel.class);
            binding.setVm(mViewModel);
        }
        return view;
    }

    @Override
    protected ViewModel getViewModel() {
        // Takes no params, so every instance this creates starts from the same state.
        return new NdUcResetPasswordSelectViewModel();
    }
}
