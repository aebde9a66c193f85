/*
 * Fragment that lists the organization accounts already bound so the user can pick one. Both
 * factories store a NdUcBoundOrgListParamsBean in the arguments. One builds the bean from an
 * action id and an item list through createBundleWithParamsBean; the other writes a ready-made
 * bean under "params_bean". getViewModel reads the bean back, and onCreateView binds the resulting
 * view model to the layout.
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
import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.databinding.NducFragmentBoundOrgListBinding;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.NdUcBoundOrgListParamsBean;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.NdUcBoundOrgListViewModel;

import java.util.List;

public class NdUcBoundOrgListFragment extends BaseMvvmFragment<NdUcBoundOrgListViewModel> {
    public static NdUcBoundOrgListFragment newInstance(@IdRes int actionId, List<IDataBindingAdapterItem> data) {
        NdUcBoundOrgListParamsBean paramsBean = new NdUcBoundOrgListParamsBean(actionId, data);
        Bundle bundle = createBundleWithParamsBean(paramsBean);
        NdUcBoundOrgListFragment fragment = new NdUcBoundOrgListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The bean is stored as given. A null bean makes the view model constructor fail, because it
     * calls paramsBean.getActionId().
     */
    public static NdUcBoundOrgListFragment newInstance(NdUcBoundOrgListParamsBean paramsBean) {
        NdUcBoundOrgListFragment fragment = new NdUcBoundOrgListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params_bean", paramsBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nduc_fragment_bound_org_list, container, false);
        NducFragmentBoundOrgListBinding binding = DataBindingUtil.bind(view);
        if (binding != null) {
            // Assigned only when the inflated view is a data-binding layout. ViewModelProvider
            // reuses a view model already kept for this fragment before it calls the factory.
            mViewModel = new ViewModelProvider(this, getViewModelFactory()).get(NdUcBoundOrgListViewModel.class);
            binding.setVm(mViewModel);
        }
        return view;
    }

    @Override
    protected ViewModel getViewModel() {
        // The cast throws ClassCastException if the arguments hold a bean of any other type.
        NdUcBoundOrgListParamsBean paramsBean =
                (NdUcBoundOrgListParamsBean)getParamsBeanFromBundle();
        return new NdUcBoundOrgListViewModel(paramsBean);
    }
}
