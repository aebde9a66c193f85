/*
 * Declares the UI commands that view models may request, without exposing an activity.
 * MldController implements each one by wrapping it in an MldHandler.
 */
package com.nd.sdp.uc.nduc.mld;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.util.Pair;

import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.mld.handler.SnackbarMldHandler;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;

import java.util.List;

public interface MldControllerApi {
    void showLoadingDialog();
    void dismissLoadingDialog();
    void setResult(int resultCode, Bundle bundle);
    /**
     * The result arrives later through onResultListener, because the activity, not the caller,
     * starts the activity.
     */
    void startActivityForResult(int requestCode, Class<? extends Activity> intentClass, Bundle bundle,
                           OnResultListener onResultListener);
    void startActivity(Class<? extends Activity> intentClass, Bundle bundle);
    void startActivity(Intent intent);
    /**
     * The overloads differ only in which fragment transaction flags they set; the shortest one
     * uses the handler defaults.
     */
    void switchFragment(BaseMvvmFragment fragment);
    void switchFragment(BaseMvvmFragment fragment, boolean popLastFragment);
    void switchFragment(BaseMvvmFragment fragment, boolean popLastFragment, boolean addToBackStack);
    void finish();
    void setTitle(int titleId);
    void popFragment();
    /**
     * The caller builds the dialog handler in full, usually with DialogMldHandler.Builder.
     */
    void showDialog(DialogMldHandler dialogMldHandler);
    /**
     * Both toastPost variants are the thread-agnostic forms; toast must be called on the main
     * thread.
     */
    void toastPost(String msg);
    void toastPost(@StringRes int id);
    void toast(String msg);
    void toast(@StringRes int id);
    void showSnackbar(SnackbarMldHandler snackbarMldHandler);
    void showBottomSheetDialog(List<Pair<String, OnBottomSheelDialogItemClickListener>> items);
    void hideKeyboard();
    void setToolbarVisibility(int visibility);
}
