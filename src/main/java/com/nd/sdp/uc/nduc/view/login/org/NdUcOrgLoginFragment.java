/*
 * Shows the org login screen. It inflates a data-binding layout, obtains an NdUcOrgLoginViewModel
 * through a ViewModelProvider built from the fragment's store and factory, and binds it as the
 * layout's vm. Creation parameters travel in the fragment arguments as an NdUcOrgLoginParamsBean,
 * and getViewModel reads them back under "params_bean". A positive account-suspended time from the
 * view model opens a lock dialog. The value is then cleared so it is not shown again, and the
 * dialog is dismissed when the fragment is destroyed.
 */
package com.nd.sdp.uc.nduc.view.login.org;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.custom.LockAccountDialog;
import com.nd.sdp.uc.nduc.databinding.NducFragmentOrgLoginBinding;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginParamsBean;
import com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginViewModel;

import java.util.List;

public class NdUcOrgLoginFragment extends BaseMvvmFragment<NdUcOrgLoginViewModel> {
    private LockAccountDialog mAccountLockedDialog;

    /**
     * Stores the bean under the exact key that getViewModel reads.
     */
    public static NdUcOrgLoginFragment newInstance(NdUcOrgLoginParamsBean paramsBean) {
        NdUcOrgLoginFragment ndUcOrgLoginFragment = new NdUcOrgLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params_bean", paramsBean);
        ndUcOrgLoginFragment.setArguments(bundle);
        return ndUcOrgLoginFragment;
    }

    /**
     * Wraps the action id and the optional item list in a bean, then lets
     * createBundleWithParamsBean build the arguments.
     */
    public static NdUcOrgLoginFragment newInstance(@IdRes int actionId, @Nullable List<IDataBindingAdapterItem> data) {
        NdUcOrgLoginParamsBean paramsBean = new NdUcOrgLoginParamsBean(actionId, data);
        Bundle bundle = createBundleWithParamsBean(paramsBean);
        NdUcOrgLoginFragment fragment = new NdUcOrgLoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.nduc_fragment_org_login, container, false);
        // If binding fails, mViewModel is not assigned here and the plain inflated view is
        // returned unbound.
        NducFragmentOrgLoginBinding binding = DataBindingUtil.bind(inflate);
        if (binding != null) {
            ViewModelProvider provider = new ViewModelProvider(getViewModelStore(), getViewModelFactory());
            mViewModel = provider.get(NdUcOrgLoginViewModel.class);
            binding.setVm(mViewModel);
        }
        return inflate;
    }

    @Override
    protected void observe() {
        super.observe();
        mViewModel.getAccountSuspendedTime().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long time) {
                // Null, zero or negative times are ignored, as is any update arriving while the
                // fragment has no context.
                if (time != null && time > 0 && getContext() != null) {
                    // Created lazily on first use and then reused for later suspensions.
                    if (mAccountLockedDialog == null) {
                        mAccountLockedDialog = new LockAccountDialog(getContext());
                    }
                    mAccountLockedDialog.show(time);
                    // Resets the LiveData so the same time is not shown again; the resulting null
                    // reaches onChanged and fails the check above.
                    mViewModel.getAccountSuspendedTime().setValue(null);
                }
            }
        });
    }

    @Override
    protected ViewModel getViewModel() {
        // The cast relies on the arguments holding an NdUcOrgLoginParamsBean under "params_bean".
        NdUcOrgLoginParamsBean paramsBean= (NdUcOrgLoginParamsBean) getArguments().getSerializable("params_bean");
        return new NdUcOrgLoginViewModel(paramsBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any lock dialog still held, so it does not outlive the fragment.
        if (mAccountLockedDialog != null) {
            mAccountLockedDialog.dismiss();
        }
    }
}
