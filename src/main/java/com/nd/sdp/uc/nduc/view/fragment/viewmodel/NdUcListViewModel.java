/*
 * Backs the list of third-party login platforms. The adapter is filled from RemoteDataHelper for
 * the platform read from the arguments, and a tapped item goes to ThirdLoginModel, which shares
 * this view model's MldController for its screen commands.
 */
package com.nd.sdp.uc.nduc.view.fragment.viewmodel;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.nd.sdp.uc.nduc.bean.ThirdLoginInfo;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.model.ThirdLoginModel;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.fragment.adapter.NdUcListAdapter;

/**
 * The list of the third-party platforms to log in with (the platform of the arguments first).
 */
public class NdUcListViewModel extends BaseViewModel {
    private final NdUcListAdapter mAdapter;
    private final ThirdLoginModel mThirdLoginModel;

    public NdUcListViewModel(Bundle bundle) {
        // A null bundle gives a null platform, which is passed to getThirdPlatformAuthFactorys
        // unchanged.
        String platform = bundle == null ? null : BundleHelper.createReadBundle(bundle).getPlatform();
        mThirdLoginModel = ThirdLoginModel.newInstance(getMldController());
        mAdapter = new NdUcListAdapter(RemoteDataHelper.getThirdPlatformAuthFactorys(platform));
        mAdapter.setOnItemClickListener(new NdUcListAdapter.OnRecycleItemClickListener() {
            @Override
            public void onItemClick(ThirdLoginInfo item) {
                mThirdLoginModel.onThirdLoginClick(item);
            }
        });
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        // Each call returns a new vertical LinearLayoutManager, because one layout manager cannot
        // serve two RecyclerViews.
        return new LinearLayoutManager(getContext());
    }
}
