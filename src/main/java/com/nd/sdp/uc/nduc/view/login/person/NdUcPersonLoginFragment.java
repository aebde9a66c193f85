/*
 * Hosts the personal-account login screen. newInstance packs the account and region code into a
 * params bean in the fragment arguments, getViewModel reads that bean back to build the view
 * model, and onCreateView inflates the layout and binds the view model taken from this fragment's
 * store. observe watches the view model's suspended-time LiveData and shows a lock dialog for
 * positive times. onDestroy dismisses that dialog if one was created.
 */
package com.nd.sdp.uc.nduc.view.login.person;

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
import com.nd.sdp.uc.nduc.databinding.NducFragmentPersonLoginBinding;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.login.person.viewmodel.NdUcPersonLoginParamsBean;
import com.nd.sdp.uc.nduc.view.login.person.viewmodel.NdUcPersonLoginViewModel;

/**
 * 个人账号登录界面
 */
public class NdUcPersonLoginFragment extends BaseMvvmFragment<NdUcPersonLoginViewModel> {
    private static final String TAG = NdUcPersonLoginFragment.class.getSimpleName();

    private LockAccountDialog mAccountLockedDialog;

    /**
     * Builds the fragment for mobile-or-email login; the account and region code travel through
     * the arguments bundle so they are still there when the fragment is re-created and
     * getViewModel reads them.
     */
    public static NdUcPersonLoginFragment newInstance(String account, String mobileRegionCode) {
        NdUcPersonLoginParamsBean paramsBean = new NdUcPersonLoginParamsBean(
                NdUcPersonLoginViewModel.ACTION_ID_LOGIN_MOBILE_OR_EMAIL, account, mobileRegionCode);
        NdUcPersonLoginFragment ndUcPersonLoginFragment = new NdUcPersonLoginFragment();
        ndUcPersonLoginFragment.setArguments(createBundleWithParamsBean(paramsBean));

        return ndUcPersonLoginFragment;
    }

    public NdUcPersonLoginFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nduc_fragment_person_login, container, false);
        NducFragmentPersonLoginBinding binding = DataBindingUtil.bind(view);
        if (binding != null) {
            // ViewModelProvider returns the view model already held in this fragment's store if
            // there is one, so a re-created view keeps its login state; the binding's vm is set
            // only when binding succeeded.
            mViewModel = new ViewModelProvider(getViewModelStore(), getViewModelFactory())
                    .get(NdUcPersonLoginViewModel.class);
            binding.setVm(mViewModel);
        }
        return view;
    }

    @Override
    protected void observe() {
        super.observe();

        mViewModel.getAccountSuspendedTime().observe(this, new Observer<Long>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onChanged(@Nullable Long time) {
                // Null and zero are ignored, and null is also the value written back after
                // showing, so the reset below does not reopen the dialog.
                if (time != null && time > 0 && getContext() != null) {
                    // The dialog is created once and reused for later lock events.
                    if (mAccountLockedDialog == null) {
                        mAccountLockedDialog = new LockAccountDialog(getContext());
                    }
                    mAccountLockedDialog.show(time);
                    // Clearing the value makes the lock a one-shot event; otherwise LiveData would
                    // redeliver the same time to a new observer and show the dialog again.
                    mViewModel.getAccountSuspendedTime().setValue(null);
                }
            }
        });
    }

    @Override
    protected ViewModel getViewModel() {
        // Reads back the bean stored by newInstance; the cast relies on the fragment having been
        // built through newInstance.
        NdUcPersonLoginParamsBean paramsBean = (NdUcPersonLoginParamsBean) getParamsBeanFromBundle();
        return new NdUcPersonLoginViewModel(paramsBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismissing here keeps the dialog from outliving the fragment.
        if (mAccountLockedDialog != null) {
            mAccountLockedDialog.dismiss();
        }
    }
}
