/*
 * Turns UI requests from a view model into MldHandler commands and publishes them through one
 * MutableLiveData, so the view model never holds the activity. Each public request method builds a
 * handler and sends it; an observer registered through observe receives it, and
 * MldHandler.onChanged runs it against an activity. Most requests go through sendSetEvent, which
 * uses setValue and so must be called on the main thread. Only the toastPost variants use
 * sendPostEvent (postValue), which can be called from any thread. LiveData keeps only the latest
 * value, so commands sent in quick succession are not queued.
 */
package com.nd.sdp.uc.nduc.mld;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.util.Pair;

import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.handler.BottomSheetDialogMldHandler;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.mld.handler.FinishMldHandler;
import com.nd.sdp.uc.nduc.mld.handler.FragmentMldHandler;
import com.nd.sdp.uc.nduc.mld.handler.LoadingMldHandler;
import com.nd.sdp.uc.nduc.mld.handler.SnackbarMldHandler;
import com.nd.sdp.uc.nduc.mld.handler.SoftKeyboardMldHandler;
import com.nd.sdp.uc.nduc.mld.handler.StartActivityMldHandler;
import com.nd.sdp.uc.nduc.mld.handler.ToastMldHandler;
import com.nd.sdp.uc.nduc.mld.handler.ToolbarMldHandler;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;

import java.util.List;

public class MldController implements MldControllerApi{
    /**
     * Holds only the most recent handler. A newly attached or re-activated observer, for example
     * after a configuration change, receives it again unless reset has replaced it.
     */
    private MutableLiveData<MldHandler> mMldHandler;

    public MldController() {
        mMldHandler = new MutableLiveData<>();
    }

    public void observe(LifecycleOwner owner, Observer<MldHandler> observer) {
        mMldHandler.observe(owner, observer);
    }

    /**
     * Publishing null clears the held command so it is not replayed, but observers are still
     * called with null and must tolerate it.
     */
    public void reset(){
        sendSetEvent(null);
    }

    @Override
    public void showLoadingDialog() {
        sendSetEvent(LoadingMldHandler.createMld().withShowLoadingDialog());
    }

    @Override
    public void dismissLoadingDialog() {
        sendSetEvent(LoadingMldHandler.createMld().withDismissLoadingDialog());
    }

    @Override
    public void setResult(int resultCode, Bundle bundle) {
        // setResultAndFinish leaves both flags false, so execute takes the set-result-and-finish
        // branch with this code and bundle.
        sendSetEvent(FinishMldHandler.create().setResultAndFinish(resultCode, bundle));
    }

    @Override
    public void startActivityForResult(int requestCode, Class<? extends Activity> intentClass,
                                       Bundle bundle, OnResultListener onResultListener) {
        sendSetEvent(StartActivityMldHandler
                .create()
                .withActivityForResult(requestCode, intentClass, bundle, onResultListener));
    }

    @Override
    public void startActivity(Class<? extends Activity> intentClass, Bundle bundle) {
        sendSetEvent(StartActivityMldHandler
                .create()
                .withActivity(intentClass, bundle));
    }

    @Override
    public void startActivity(Intent intent) {
        sendSetEvent(StartActivityMldHandler.create().withIntent(intent));
    }

    @Override
    public void switchFragment(BaseMvvmFragment fragment) {
        // FragmentMldHandler defaults to adding to the back stack and not popping the previous
        // fragment.
        sendSetEvent(FragmentMldHandler.create().withFragment(fragment));
    }

    @Override
    public void switchFragment(BaseMvvmFragment fragment, boolean popLastFragment) {
        sendSetEvent(FragmentMldHandler.create().withFragment(fragment).setPopLastFragment(popLastFragment));
    }

    @Override
    public void switchFragment(BaseMvvmFragment fragment, boolean popLastFragment, boolean addToBackStack) {
        // The setter order does not matter, because the two setters write independent fields.
        sendSetEvent(FragmentMldHandler.create().withFragment(fragment).setAddToBackStack
                (addToBackStack).setPopLastFragment(popLastFragment));
    }

    @Override
    public void finish() {
        sendSetEvent(FinishMldHandler.create().finish());
    }

    @Override
    public void setTitle(int titleId) {
        sendSetEvent(ToolbarMldHandler.create().withTitle(titleId));
    }

    @Override
    public void popFragment() {
        // popFragment takes precedence in FinishMldHandler.execute, so the activity pops a
        // fragment instead of finishing.
        sendSetEvent(FinishMldHandler.create().popFragment());
    }

    @Override
    public void showDialog(DialogMldHandler dialogMldHandler) {
        sendSetEvent(dialogMldHandler);
    }

    @Override
    public void toastPost(String msg) {
        // postValue lets a worker thread request a toast. If several are posted before the main
        // thread runs, only the last one is delivered.
        sendPostEvent(ToastMldHandler.create().withMsg(msg));
    }

    @Override
    public void toastPost(@StringRes int id) {
        sendPostEvent(ToastMldHandler.create().withMsg(id));
    }

    @Override
    public void toast(String msg) {
        // setValue delivers at once on the calling thread, so this overload must run on the main
        // thread.
        sendSetEvent(ToastMldHandler.create().withMsg(msg));
    }

    @Override
    public void toast(@StringRes int id) {
        sendSetEvent(ToastMldHandler.create().withMsg(id));
    }

    @Override
    public void showSnackbar(SnackbarMldHandler snackbarMldHandler) {
        sendSetEvent(snackbarMldHandler);
    }

    @Override
    public void showBottomSheetDialog(List<Pair<String, OnBottomSheelDialogItemClickListener>> items) {
        sendSetEvent(BottomSheetDialogMldHandler.create(items));
    }

    @Override
    public void hideKeyboard() {
        sendSetEvent(SoftKeyboardMldHandler.hideKeyboard());
    }

    @Override
    public void setToolbarVisibility(int visibility) {
        sendSetEvent(ToolbarMldHandler.create().withVisibility(visibility));
    }

    /**
     * Each request method uses one of these two senders; callers can also pass a handler built
     * elsewhere, such as a DialogMldHandler.
     */
    public void sendPostEvent(MldHandler handler){
        mMldHandler.postValue(handler);
    }

    public void sendSetEvent(MldHandler handler){
        mMldHandler.setValue(handler);
    }
}
