package com.nd.sdp.uc.nduc.view.base;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.nd.sdp.uc.nduc.mld.MldHandler;

/**
 * Base of the screens' fragments: makes the fragment's view model through getViewModel(), and runs the
 * commands the view model sends (dialogs, toasts, fragments, results) against the host activity.
 */
public abstract class BaseMvvmFragment<VM extends BaseViewModel> extends Fragment {
    private static final String PARAMS_BEAN = "params_bean";

    protected VM mViewModel;

    /** The view model this fragment shows, made with the fragment's arguments (a fragment with its own factory has none here). */
    protected ViewModel getViewModel() {
        return null;
    }

    protected ViewModelProvider.Factory getViewModelFactory() {
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) getViewModel();
            }
        };
    }

    protected static Bundle createBundleWithParamsBean(NdUcBaseParamsBean paramsBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(PARAMS_BEAN, paramsBean);
        return bundle;
    }

    protected NdUcBaseParamsBean getParamsBeanFromBundle() {
        Bundle arguments = getArguments();
        return arguments == null ? null : (NdUcBaseParamsBean) arguments.getSerializable(PARAMS_BEAN);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mViewModel == null) {
            mViewModel = (VM) new ViewModelProvider(this, getViewModelFactory()).get(ViewModel.class);
        }
        if (mViewModel != null) {
            observe();
        }
    }

    /** Hands the view model's commands to the host activity. */
    protected void observe() {
        mViewModel.getMldController().observe(this, new Observer<MldHandler>() {
            @Override
            public void onChanged(@Nullable MldHandler mldHandler) {
                FragmentActivity activity = getActivity();
                if (mldHandler != null) {
                    mldHandler.onChanged(activity instanceof NdUcBaseMvvmActivity && !activity.isFinishing()
                            ? (NdUcBaseMvvmActivity) activity : null);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mViewModel != null) {
            mViewModel.onResume();
        }
    }
}
