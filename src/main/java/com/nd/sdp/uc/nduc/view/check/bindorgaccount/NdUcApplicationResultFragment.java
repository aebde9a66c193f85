/*
 * Fragment that shows the result of an organization application and displays the organization name
 * it is given. newInstance puts the action id and name into a params bean in the arguments bundle.
 * When the view is created, getViewModel reads that bean back to build the view model, and the
 * view model is then bound to the layout.
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount;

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
import com.nd.sdp.uc.nduc.databinding.NducFragmentApplicationResultBinding;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.NdUcApplicationResultParamsBean;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.NdUcApplicationResultViewModel;

public class NdUcApplicationResultFragment extends BaseMvvmFragment<NdUcApplicationResultViewModel> {


    /**
     * The arguments must be set here because getViewModel reads them back later.
     */
    public static NdUcApplicationResultFragment newInstance(@IdRes int mActionId, String orgName) {
        NdUcApplicationResultParamsBean paramsBean = new NdUcApplicationResultParamsBean(mActionId, orgName);
        NdUcApplicationResultFragment fragment = new NdUcApplicationResultFragment();
        Bundle bundle = createBundleWithParamsBean(paramsBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nduc_fragment_application_result, container, false);
        NducFragmentApplicationResultBinding binding = DataBindingUtil.bind(view);
        if (binding != null) {
            // ViewModelProvider returns the view model already kept for this fragment if there is
            // one; otherwise it asks the factory for a new one. mViewModel is assigned only when
            // the inflated view is a data-binding layout.
            mViewModel = new ViewModelProvider(this, getViewModelFactory()).get(NdUcApplicationResultViewModel.class);
            binding.setVm(mViewModel);
        }
        return view;
    }

    @Override
    protected ViewModel getViewModel() {
        // getArguments() returns null when no arguments were set, so the fragment must be created
        // through newInstance or this line throws.
        NdUcApplicationResultParamsBean paramsBean = (NdUcApplicationResultParamsBean) getArguments().getSerializable("params_bean");
        return new NdUcApplicationResultViewModel(paramsBean);
    }
}
