/*
 * Shows a list screen whose content comes from NdUcListViewModel, built from the fragment's
 * arguments. newInstance stores the bundle as arguments. onCreateView inflates the list layout,
 * binds it, gets the view model through a ViewModelProvider that uses the base class's factory,
 * and sets it on the binding.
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
import com.nd.sdp.uc.nduc.databinding.NducFragmentListBinding;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.fragment.viewmodel.NdUcListViewModel;

public class NdUcListFragment extends BaseMvvmFragment<NdUcListViewModel> {

    /**
     * Arguments are set here rather than passed to a constructor so the framework can recreate the
     * fragment with the same bundle.
     */
    public static NdUcListFragment newInstance(Bundle bundle) {
        NdUcListFragment fragment = new NdUcListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public NdUcListFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nduc_fragment_list, container, false);
        NducFragmentListBinding dataBinding = DataBindingUtil.bind(view);
        // If the inflated view has no binding, mViewModel stays unset and the view is returned
        // unbound.
        if (dataBinding != null) {
            // Scoped to this fragment, so views recreated while the fragment lives share one view
            // model instance.
            mViewModel = new ViewModelProvider(this, getViewModelFactory()).get(NdUcListViewModel.class);
            dataBinding.setVm(mViewModel);
        }
        return view;
    }

    @Override
    protected ViewModel getViewModel() {
        // Reads getArguments(), so a fragment created without newInstance passes null to the view
        // model.
        return new NdUcListViewModel(getArguments());
    }
}
