/*
 * Shows the history login screen for one remembered LoginInfo. newInstance stores the LoginInfo in
 * the fragment arguments, and getViewModel reads it back to build an NdUcHistoryLoginViewModel. So
 * the fragment must be created through newInstance, or getViewModel throws. onCreateView binds the
 * layout to the view model taken from the ViewModelProvider. observe listens for an
 * account-suspension time and turns each positive value into a lock dialog. The dialog is created
 * lazily, reused, and dismissed in onDestroy.
 */
package com.nd.sdp.uc.nduc.view.login.history;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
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
import com.nd.sdp.uc.nduc.custom.LockAccountDialog;
import com.nd.sdp.uc.nduc.databinding.NducFragmentHistoryLoginBinding;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.login.history.bean.LoginInfo;
import com.nd.sdp.uc.nduc.view.login.history.viewmodel.NdUcHistoryLoginViewModel;

public class NdUcHistoryLoginFragment extends BaseMvvmFragment<NdUcHistoryLoginViewModel> {

    public NdUcHistoryLoginFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The only path that sets the arguments getViewModel requires.
     */
    public static NdUcHistoryLoginFragment newInstance(LoginInfo loginInfo) {
        NdUcHistoryLoginFragment fragment = new NdUcHistoryLoginFragment();
        fragment.setArguments(BundleHelper.create()
                .withLoginInfo(loginInfo)
                .build());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nduc_fragment_history_login, container, false);
        NducFragmentHistoryLoginBinding binding = DataBindingUtil.bind(view);
        // If binding fails, mViewModel stays unassigned and the plain view is still returned.
        if (binding != null) {
            // The provider keeps one instance per ViewModelStore, so a recreated view gets the
            // same view model instead of a new one.
            mViewModel = new ViewModelProvider(getViewModelStore(),getViewModelFactory()).get(NdUcHistoryLoginViewModel.class);
            binding.setVm((NdUcHistoryLoginViewModel) mViewModel);
        }
        return view;
    }

    @Override
    protected void observe() {
        super.observe();
        ((NdUcHistoryLoginViewModel)mViewModel).getAccountSuspendedTime().observe(this, new Observer<Long>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onChanged(@Nullable Long second) {
                // Null, zero and negative values are ignored, so the reset to null below does not
                // reopen the dialog. A missing context is skipped because the fragment is
                // detached.
                if(second != null && second > 0 && getContext() != null){
                    if(mAccountLockedDialog == null){
                        mAccountLockedDialog = new LockAccountDialog(getContext());
                    }
                    mAccountLockedDialog.show(second);
                    ((NdUcHistoryLoginViewModel)mViewModel).getAccountSuspendedTime().setValue(null);
                }
            }
        });
    }

    @Override
    protected ViewModel getViewModel() {
        Bundle args = getArguments();
        // Fails fast when the fragment was created without newInstance.
        if(args == null){
            throw new IllegalArgumentException("Bundle 不可为空");
        }
        BundleHelper bundleHelper = BundleHelper.createReadBundle(args);
        return new NdUcHistoryLoginViewModel(bundleHelper.getLoginInfo());
    }

    /**
     * Stays null until the first positive suspension time arrives.
     */
    private LockAccountDialog mAccountLockedDialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the dialog with the fragment so its window does not outlive it.
        if (mAccountLockedDialog != null) {
            mAccountLockedDialog.dismiss();
        }
    }
}
