/*
 * Shows the pending application result in NdUcApplicationResultFragment under the bind-org-account
 * action id. The activity has no view model of its own, so the base onCreate skips the view model
 * setup.
 */
package com.nd.sdp.uc.nduc.view.info;

import android.arch.lifecycle.ViewModel;
import android.os.Bundle;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.NdUcApplicationResultFragment;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.NdUcBindOrgAccountViewModel;

/**
 * 申请结果: an application to join the org (apply_id) is waiting for the org's answer.
 */
public class NdUcApplyResultActivity extends NdUcBaseMvvmActivity {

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
        setTitle(R.string.nduc_tip_applying);
        if (savedInstanceState == null) {
            // The org name comes from the org_name extra and is null when that extra is absent,
            // and the fragment is added only on a fresh start because a recreated activity already
            // has it restored.
            switchFragment(NdUcApplicationResultFragment.newInstance(
                    NdUcBindOrgAccountViewModel.ACTION_ID_CHECK_BIND_ORG_ACCOUNT, getIntent().getStringExtra("org_name")));
        }
    }
}
