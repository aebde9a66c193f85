/*
 * Runs the commands of the user centre's screens on a real activity. A subclass may supply a view
 * model, and this class observes that model's MldController and hands it this activity, or null
 * while finishing. Fragments are swapped in the single R.id.nduc_fl_container and the first one
 * stays off the back stack, so going back past it closes the screen. Activity results are routed
 * by request code to the listener registered at start, and finish reports the stored result to
 * PageManager.
 */
package com.nd.sdp.uc.nduc.view.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.PageManager;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldHandler;

/**
 * Base of the user centre's activities: holds the screen's fragments in R.id.nduc_fl_container, makes the
 * activity's view model (when it has one) and runs the commands it sends, and hands activity results to
 * the listener that asked for them.
 */
public abstract class NdUcBaseMvvmActivity<VM extends BaseViewModel> extends AppCompatActivity {
    protected VM mViewModel;
    /**
     * Calling put replaces a listener still waiting on the same request code, and onActivityResult
     * removes the entry before calling it, so each registration is answered at most once.
     */
    private final SparseArray<OnResultListener> mResultListeners = new SparseArray<>();
    private ProgressDialog mLoadingDialog;
    /**
     * This stays RESULT_CANCELED with null data unless setResultAndFinish ran, so a screen closed
     * by back or a plain finish() reports cancel to PageManager.
     */
    private int mResultCode = Activity.RESULT_CANCELED;
    private Intent mResultData;

    /** The activity's view model, or null when its fragments have their own. */
    protected abstract ViewModel getViewModel();

    protected abstract Class<? extends BaseViewModel> getViewModelClass();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider calls the factory only when its store holds no model for
        // getViewModelClass(), so after a rotation the retained model is returned and the new
        // instance is dropped. That class must match what getViewModel() builds for the unchecked
        // casts to hold.
        final ViewModel viewModel = getViewModel();
        if (viewModel != null) {
            mViewModel = (VM) new ViewModelProvider(getViewModelStore(), new ViewModelProvider.Factory() {
                @NonNull
                @Override
                public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                    return (T) viewModel;
                }
            }).get(getViewModelClass());
            mViewModel.getMldController().observe(this, new Observer<MldHandler>() {
                @Override
                public void onChanged(@Nullable MldHandler mldHandler) {
                    if (mldHandler != null) {
                        // A finishing activity is passed on as null, so every handler has to
                        // accept null.
                        mldHandler.onChanged(isFinishing() ? null : NdUcBaseMvvmActivity.this);
                    }
                }
            });
        }
    }

    public void switchFragment(BaseMvvmFragment fragment) {
        // The one-argument form adds the fragment to the back stack and never pops first.
        switchFragment(fragment, true, false);
    }

    /** Shows the fragment in the container; the one shown before is popped first when asked. */
    public void switchFragment(BaseMvvmFragment fragment, boolean addToBackStack, boolean popLastFragment) {
        FragmentManager manager = getSupportFragmentManager();
        // Popping first makes the new fragment take the place of the top back-stack entry instead
        // of stacking on it; with an empty back stack nothing is popped.
        if (popLastFragment && manager.getBackStackEntryCount() > 0) {
            manager.popBackStackImmediate();
        }
        // Example: fragment A on a new activity gets no back-stack entry, so popFragment finishes
        // the activity. Fragment B after it records an entry named by B's class, so popFragment
        // returns to A.
        boolean first = manager.findFragmentById(R.id.nduc_fl_container) == null;
        android.support.v4.app.FragmentTransaction transaction = manager.beginTransaction()
                .replace(R.id.nduc_fl_container, fragment);
        if (addToBackStack && !first) {
            transaction.addToBackStack(fragment.getClass().getName());
        }
        // Committing while allowing state loss lets a switch that is triggered after the state was
        // saved still run, but that change can be lost on recreation.
        transaction.commitAllowingStateLoss();
    }

    /** Goes back to the fragment before, or closes the screen when there is none. */
    public void popFragment() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            finish();
        }
    }

    public void setResultAndFinish(int resultCode, Bundle bundle) {
        // An Intent is always set, even without a bundle, and the code and data are kept so that
        // finish() can report them.
        Intent data = new Intent();
        if (bundle != null) {
            data.putExtras(bundle);
        }
        mResultCode = resultCode;
        mResultData = data;
        setResult(resultCode, data);
        finish();
    }

    public void startActivityForResult(int requestCode, Class<? extends Activity> intentClass, Bundle bundle,
                                       OnResultListener onResultListener) {
        Intent intent = new Intent(this, intentClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mResultListeners.put(requestCode, onResultListener);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OnResultListener listener = mResultListeners.get(requestCode);
        if (listener != null) {
            mResultListeners.remove(requestCode);
            // The listener gets only the extras, or null when the result carried no Intent.
            listener.onResult(requestCode, resultCode, data == null ? null : data.getExtras());
        }
    }

    public void showLoadingDialog() {
        // The dialog is built once, cannot be cancelled and is then reused, and the isShowing
        // check keeps repeated calls to a single dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setMessage(getString(R.string.nduc_loading));
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void toast(int id) {
        Toast.makeText(this, id, Toast.LENGTH_SHORT).show();
    }

    public void setToolbarVisibility(int visibility) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Any value other than View.VISIBLE, INVISIBLE included, hides the action bar.
            if (visibility == View.VISIBLE) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** A screen started through PageManager (by the older login chains) hands its result back there too. */
    @Override
    public void finish() {
        // The result is reported before super.finish(), keyed by this activity's class name.
        PageManager.getInstance().onActivityResult(getClass().getName(), mResultCode, mResultData);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // A still-showing loading dialog is closed so that it is not left on a destroyed window.
        dismissLoadingDialog();
        super.onDestroy();
    }
}
