/*
 * Full-screen check screen backed by CheckViewModel. onCreate hides the title bar and sets
 * full-screen flags before calling super, then inflates nduc_activity_check. Back presses are
 * swallowed, so the back key cannot leave this screen.
 */
package com.nd.sdp.uc.nduc.view.check;

import android.arch.lifecycle.ViewModel;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.sdp.uc.nduc.view.check.viewmodel.CheckViewModel;

public class NdUcCheckActivity extends NdUcBaseMvvmActivity<CheckViewModel> {

    private static final String TAG = NdUcCheckActivity.class.getSimpleName();

    public NdUcCheckActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is set, so both window calls come
        // ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nduc_activity_check);
    }

    /**
     * The empty body replaces the default finish-on-back, so the back key does nothing here.
     */
    @Override
    public void onBackPressed() {}

    @Override
    protected ViewModel getViewModel() {
        // Both overrides name CheckViewModel, keeping the instance and the declared class
        // consistent for the base class.
        return new CheckViewModel();
    }

    @Override
    protected Class<? extends BaseViewModel> getViewModelClass() {
        return CheckViewModel.class;
    }
}
