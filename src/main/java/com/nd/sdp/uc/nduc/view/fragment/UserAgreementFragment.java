/*
 * Shows the user agreement screen bound to UserAgreementViewModel. onCreateView inflates the
 * agreement layout, binds it, gets the view model from the fragment's ViewModelStore through the
 * base class's factory, and sets it on the binding. FragmentFactory creates this fragment with its
 * plain constructor.
 */
package com.nd.sdp.uc.nduc.view.fragment;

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
import com.nd.sdp.uc.nduc.databinding.NducFragmentUserAgreementBinding;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.fragment.viewmodel.UserAgreementViewModel;

public class UserAgreementFragment extends BaseMvvmFragment<UserAgreementViewModel> {

    /**
     * The bundle is kept as the fragment's arguments so a recreated fragment gets it back,
     * although nothing in this class reads it.
     */
    public static UserAgreementFragment newInstance(Bundle bundle) {
        UserAgreementFragment fragment = new UserAgreementFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public UserAgreementFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nduc_fragment_user_agreement, container, false);
        NducFragmentUserAgreementBinding dataBinding = DataBindingUtil.bind(view);
        // If the view has no binding, the view model is never fetched and the layout is shown
        // without data.
        if (dataBinding != null) {
            // Passing getViewModelStore() explicitly resolves to the same store that passing the
            // fragment itself uses, as NdUcListFragment does.
            mViewModel = new ViewModelProvider(getViewModelStore(), getViewModelFactory())
                    .get(UserAgreementViewModel.class);
            dataBinding.setVm(mViewModel);
        }
        return view;
    }

    @Override
    protected ViewModel getViewModel() {
        // Takes no arguments, so the view model does not depend on the bundle given to
        // newInstance.
        return new UserAgreementViewModel();
    }
}
