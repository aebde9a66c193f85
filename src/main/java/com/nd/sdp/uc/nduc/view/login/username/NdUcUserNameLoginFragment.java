/*
 * Shows the user-name and password login screen and relays its view model's one-shot events to
 * dialogs. newInstance stores the action id and the account to prefill in the fragment arguments,
 * and getViewModel reads that bean back to build the view model. onCreateView inflates the layout,
 * binds it, fetches the view model through the base factory and attaches it to the binding.
 * observe watches two LiveData values. A true choose-other-login value opens a bottom-sheet menu
 * whose item clicks go back to the view model. A positive suspension time opens the lock dialog.
 * Each handler writes null back after acting, so a re-attached observer does not replay the event.
 */
package com.nd.sdp.uc.nduc.view.login.username;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.common.ui.bottomsheet.NdBottomSheetDialog;
import com.nd.sdp.android.common.ui.bottomsheet.common.NdBottomSheetConstant;
import com.nd.sdp.uc.nduc.custom.LockAccountDialog;
import com.nd.sdp.uc.nduc.databinding.NducFragmentUserNameLoginBinding;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.login.username.viewmodel.NdUcUserNameLoginParamsBean;
import com.nd.sdp.uc.nduc.view.login.username.viewmodel.NdUcUserNameLoginViewModel;

public class NdUcUserNameLoginFragment extends BaseMvvmFragment<NdUcUserNameLoginViewModel> {

    /**
     * Packs the user-name action id and the account into a params bean saved as arguments; the
     * account is only a prefill and may be empty.
     */
    @NonNull
    public static NdUcUserNameLoginFragment newInstance(String account) {
        NdUcUserNameLoginParamsBean paramsBean = new NdUcUserNameLoginParamsBean(NdUcUserNameLoginViewModel.ACTION_ID_LOGIN_USER_NAME, account);
        NdUcUserNameLoginFragment ndUcUserNameLoginFragment = new NdUcUserNameLoginFragment();
        ndUcUserNameLoginFragment.setArguments(createBundleWithParamsBean(paramsBean));
        return ndUcUserNameLoginFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nduc_fragment_user_name_login, container, false);
        NducFragmentUserNameLoginBinding binding = DataBindingUtil.bind(view);
        // When binding is null, no view model is fetched here and nothing is attached to the
        // layout.
        if (binding != null) {
            // A provider scoped to this fragment hands back the same instance while the fragment
            // is retained, so typed input survives a configuration change.
            mViewModel = new ViewModelProvider(this, getViewModelFactory()).get(NdUcUserNameLoginViewModel.class);
            binding.setVm(mViewModel);
        }

        return view;
    }

    @Override
    protected void observe() {
        super.observe();
        mViewModel.getChooseOtherLogin().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean chooseOtherLogin) {
                // Acts only on true and only while attached, since the builder needs a Context;
                // the null written below is what ignores the replayed value.
                if (chooseOtherLogin != null && chooseOtherLogin && getContext() != null) {
                    // The sheet is built once and reused, so its click listener is registered
                    // once.
                    if (mOtherLoginDialog == null) {
                        mOtherLoginDialog = new NdBottomSheetDialog.NdBottomSheetBuilder(getContext(), R.menu.nduc_other_login_mode_user_name_menu)
                                .setStyle(NdBottomSheetConstant.Style.ListNoIcon)
                                .setCancelButtonText(getString(R.string.nduc_cancel))
                                .create();

                        mOtherLoginDialog.setOnItemClickListener(new NdBottomSheetDialog.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(MenuItem menuItem) {
                                mViewModel.onMenuItemClick(menuItem);
                            }
                        });
                    }

                    mOtherLoginDialog.show();
                    // Clearing the value consumes the event; leaving true would reopen the sheet
                    // whenever observation restarts.
                    mViewModel.getChooseOtherLogin().setValue(null);
                }
            }
        });

        mViewModel.getAccountSuspendedTime().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long time) {
                // Zero, negative or null times are ignored, and so is the null this handler writes
                // after showing.
                if (time != null && time > 0 && getContext() != null) {
                    if (mAccountLockedDialog == null) {
                        mAccountLockedDialog = new LockAccountDialog(getContext());
                    }
                    mAccountLockedDialog.show(time);
                    mViewModel.getAccountSuspendedTime().setValue(null);
                }
            }
        });
    }

    /**
     * Created lazily on first use and reused for later events.
     */
    private NdBottomSheetDialog mOtherLoginDialog;

    private LockAccountDialog mAccountLockedDialog;

    @Override
    protected ViewModel getViewModel() {
        // Relies on the arguments holding an NdUcUserNameLoginParamsBean, as newInstance stores;
        // other arguments would fail this cast.
        NdUcUserNameLoginParamsBean paramsBean = (NdUcUserNameLoginParamsBean) getParamsBeanFromBundle();
        return new NdUcUserNameLoginViewModel(paramsBean);
    }
}
