package com.nd.sdp.uc.nduc;

import android.arch.lifecycle.ViewModel;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;

/**
 * The user centre's screen without a view model of its own: it runs the commands of the view model under
 * test, and keeps the steps (fragments) it is asked to show instead of showing them.
 */
public class HostActivity extends NdUcBaseMvvmActivity {
    public final List<BaseMvvmFragment> steps = new ArrayList<>();

    @Override
    public void switchFragment(BaseMvvmFragment fragment, boolean addToBackStack, boolean popLastFragment) {
        steps.add(fragment);
    }

    /** The arguments of the last step asked for. */
    public Bundle lastStepArguments() {
        return steps.get(steps.size() - 1).getArguments();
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
    }
}
