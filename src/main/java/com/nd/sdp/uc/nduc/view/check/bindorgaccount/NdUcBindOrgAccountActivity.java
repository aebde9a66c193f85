/*
 * Host activity for the bind-organization-account flow. It shows a container layout and builds its
 * view model from the intent extras, and the view model uses them to choose the first screen.
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.content.Intent;
import android.os.Bundle;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.NdUcBindOrgAccountViewModel;

public class NdUcBindOrgAccountActivity extends NdUcBaseMvvmActivity<NdUcBindOrgAccountViewModel> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nduc_activity_container);
    }

    @Override
    protected ViewModel getViewModel() {
        // Fails fast with an IllegalArgumentException when the activity was started with no intent
        // or no extras, because the view model needs the bundle.
        Intent intent = getIntent();
        if (intent == null) {
            throw new IllegalArgumentException("Intent is null!!!");
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            throw new IllegalArgumentException("Bundle is null!!!");
        }

        return new NdUcBindOrgAccountViewModel(bundle);
    }

    @Override
    protected Class<? extends BaseViewModel> getViewModelClass() {
        return NdUcBindOrgAccountViewModel.class;
    }

    /**
     * 用户点击返回键的时候调用
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key ends the activity with
        // RESULT_CANCELED instead of running the superclass's default handling.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
