/*
 * Shows the bind-mobile screen. onCreate sets the shared container layout and the bind-mobile
 * title, then places a SendVerificationCodeFragment through the base class's switchFragment. That
 * fragment is created with ACTION_ID_BIND_MOBILE, step 1 and MAX_PROGRESS. The activity supplies
 * no view model of its own.
 */
package com.nd.sdp.uc.nduc.view.check;

import android.arch.lifecycle.ViewModel;
import android.os.Bundle;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeFragment;

/**
 * 绑定手机界面
 *
 */

public class NdUcBindMobileActivity extends NdUcBaseMvvmActivity {

    private static final String TAG = NdUcBindMobileActivity.class.getSimpleName();

    /**
     * 切换绑定手机号的操作ID
     */
    public static final int ACTION_ID_BIND_MOBILE = R.id.nd_uc_action_id_bind_mobile;

    /**
     * 最大进度
     */
    public static final int MAX_PROGRESS = 3;

    /**
     * Never reassigned in this class, so the fragment always receives ACTION_ID_BIND_MOBILE.
     */
    private int mAction = ACTION_ID_BIND_MOBILE;

    public NdUcBindMobileActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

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
        setTitle(R.string.nduc_title_bind_mobile);

        // Called only after setContentView, once the container layout is in place.
        switchFirstFragment();
    }

    private void switchFirstFragment() {
        // Passes 1 together with MAX_PROGRESS (3), the same start-of-three pairing the other
        // verification-code flows use.
        SendVerificationCodeFragment fragment = SendVerificationCodeFragment.newInstance(mAction, 1, MAX_PROGRESS);
        switchFragment(fragment);
    }
}
