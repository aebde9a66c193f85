/*
 * Hosts one fragment chosen by an id passed in the launch intent. Both static startActivity
 * methods store that id under fragment_id. getViewModel hands the intent extras to
 * ContainerViewModel, which builds and shows the matching fragment, and onCreate only sets the
 * container layout after the superclass call.
 */
package com.nd.sdp.uc.nduc.view.container;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;

public class NdUcContainerActivity extends NdUcBaseMvvmActivity<ContainerViewModel> {
    public NdUcContainerActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Writes fragment_id into the caller's bundle, so the caller's bundle is changed as well as
     * the intent.
     */
    public static void startActivity(int containerId, @NonNull Bundle bundle, Activity activity) {
        Intent intent = new Intent(activity, NdUcContainerActivity.class);
        // Stored under "fragment_id", the key FragmentFactory reads through BundleHelper.getFragmentId.
        bundle.putInt("fragment_id", containerId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Only the id is sent as an extra, which is enough to pass getViewModel's check for non-empty
     * extras.
     */
    public static void startActivity(int containerId, Activity activity) {
        Intent intent = new Intent(activity, NdUcContainerActivity.class);
        intent.putExtra("fragment_id", containerId);
        activity.startActivity(intent);
    }


    /*************** 生命周期代码区  ***************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nduc_activity_container);
    }

    @Override
    protected ViewModel getViewModel() {
        Intent intent = getIntent();
        // Both launchers put at least fragment_id in the extras. An activity started some other
        // way with no extras fails here instead of showing an empty container.
        if (intent == null || intent.getExtras() == null) {
            throw new IllegalArgumentException("容器的intent不能为空，至少需要传入actionId");
        }
        return new ContainerViewModel(intent.getExtras());
    }

    @Override
    protected Class<? extends BaseViewModel> getViewModelClass() {
        return ContainerViewModel.class;
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
    }
}
