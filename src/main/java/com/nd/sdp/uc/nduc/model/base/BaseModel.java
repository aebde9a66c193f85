/*
 * The MldControllerApi methods here pass their arguments to the controller given at construction.
 * A part of a view model can therefore show dialogs, toasts and snackbars, start activities or
 * switch fragments without holding the activity. Subclasses override onResult to get the results
 * of activities they start with themselves as the listener, and onCleared to release work when the
 * view model is cleared. Context and resources come from the app-wide context, not from the host
 * activity.
 */
package com.nd.sdp.uc.nduc.model.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Pair;

import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.MldControllerApi;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.mld.handler.SnackbarMldHandler;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.List;

/**
 * A part of a screen's view model (agreement, code input, login checks...); it sends its commands to the
 * host activity through the view model's MldController.
 */
public class BaseModel implements MldControllerApi, OnResultListener {
    /**
     * Every forwarding method goes through this controller, so it must be set for those methods to
     * work.
     */
    private final MldController mMldController;

    public BaseModel(MldController mldController) {
        mMldController = mldController;
    }

    public MldController getMldController() {
        return mMldController;
    }

    /**
     * Empty by default; a subclass overrides it to get the results of activities it started with
     * itself as the listener.
     */
    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
    }

    /** Called when the view model that holds this part is cleared. */
    public void onCleared() {
    }

    /**
     * The app-wide context, not the host activity, so it does not depend on any one screen being
     * alive.
     */
    protected Context getContext() {
        return AppContextUtils.getContext();
    }

    protected Resources getResources() {
        return getContext().getResources();
    }

    /**
     * Each MldControllerApi override below passes its arguments unchanged to the controller and
     * adds nothing of its own.
     */
    @Override
    public void showLoadingDialog() {
        mMldController.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        mMldController.dismissLoadingDialog();
    }

    @Override
    public void setResult(int resultCode, Bundle bundle) {
        mMldController.setResult(resultCode, bundle);
    }

    @Override
    public void startActivityForResult(int requestCode, Class<? extends Activity> intentClass, Bundle bundle,
                                       OnResultListener onResultListener) {
        // A subclass can pass itself as onResultListener, since BaseModel implements
        // OnResultListener.
        mMldController.startActivityForResult(requestCode, intentClass, bundle, onResultListener);
    }

    @Override
    public void startActivity(Class<? extends Activity> intentClass, Bundle bundle) {
        mMldController.startActivity(intentClass, bundle);
    }

    @Override
    public void startActivity(Intent intent) {
        mMldController.startActivity(intent);
    }

    @Override
    public void switchFragment(BaseMvvmFragment fragment) {
        mMldController.switchFragment(fragment);
    }

    @Override
    public void switchFragment(BaseMvvmFragment fragment, boolean popLastFragment) {
        mMldController.switchFragment(fragment, popLastFragment);
    }

    @Override
    public void switchFragment(BaseMvvmFragment fragment, boolean popLastFragment, boolean addToBackStack) {
        mMldController.switchFragment(fragment, popLastFragment, addToBackStack);
    }

    @Override
    public void finish() {
        mMldController.finish();
    }

    @Override
    public void setTitle(int titleId) {
        mMldController.setTitle(titleId);
    }

    @Override
    public void popFragment() {
        mMldController.popFragment();
    }

    @Override
    public void showDialog(DialogMldHandler dialogMldHandler) {
        mMldController.showDialog(dialogMldHandler);
    }

    @Override
    public void toastPost(String msg) {
        mMldController.toastPost(msg);
    }

    @Override
    public void toastPost(int id) {
        mMldController.toastPost(id);
    }

    @Override
    public void toast(String msg) {
        mMldController.toast(msg);
    }

    @Override
    public void toast(int id) {
        mMldController.toast(id);
    }

    @Override
    public void showSnackbar(SnackbarMldHandler snackbarMldHandler) {
        mMldController.showSnackbar(snackbarMldHandler);
    }

    /** A snackbar that says the network failed, with a retry action. */
    protected void showNetworkErrorSnackbar(android.view.View.OnClickListener retryListener) {
        // Uses the shared network-error preset, so every model shows the same message, with a
        // retry action that calls retryListener.
        mMldController.showSnackbar(SnackbarMldHandler.createNetworkError(retryListener));
    }

    @Override
    public void showBottomSheetDialog(List<Pair<String, OnBottomSheelDialogItemClickListener>> items) {
        mMldController.showBottomSheetDialog(items);
    }

    @Override
    public void hideKeyboard() {
        mMldController.hideKeyboard();
    }

    @Override
    public void setToolbarVisibility(int visibility) {
        mMldController.setToolbarVisibility(visibility);
    }
}
