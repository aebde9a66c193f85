/*
 * Hosts the start-up agreement screen as one UserAgreementFragment in the shared container layout,
 * with no view model of its own and with the toolbar hidden.
 */
package com.nd.sdp.uc.nduc.view.agreement;

import android.arch.lifecycle.ViewModel;
import android.os.Bundle;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.sdp.uc.nduc.view.fragment.UserAgreementFragment;

/**
 * The user_agreement page: the agreement shown at start, before the login.
 */
public class NdUcAgreementPageActivity extends NdUcBaseMvvmActivity {

    @Override
    protected ViewModel getViewModel() {
        return null;
    }

    @Override
    protected Class<? extends BaseViewModel> getViewModelClass() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nduc_activity_container);
        setToolbarVisibility(android.view.View.GONE);
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager already restores the one in the container.
        if (savedInstanceState == null) {
            switchFragment(UserAgreementFragment.newInstance(getIntent().getExtras()));
        }
    }
}
