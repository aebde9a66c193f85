/*
 * Uses the same upload as the apply dialog, run through defer on the IO scheduler and answered on
 * the main thread, but it always uploads and posts nothing. Success dismisses and passes the
 * stored id to the listener; failure shows a toast and dismisses; the subscription is dropped in
 * onDestroyView.
 */
package com.nd.hy.elearnig.certificate.sdk.view.certificate.apply;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.elearnig.certificate.sdk.module.ApplyNeedInfo;
import com.nd.hy.elearnig.certificate.sdk.view.base.BaseDialogFragment;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * Uploads only the picked photo while it shows, and hands the stored photo's id to its listener
 * (for the certificate preview).
 */
public class OnlyUploadPicLoadingDialog extends BaseDialogFragment {

    public interface OnUploadListener {
        void onUploadSuccessListener(String picId);
    }

    @Restore("apply_need_info")
    private ApplyNeedInfo mApplyNeedInfo;

    /**
     * Held only in this field, not in the arguments, so a recreated dialog has none and success
     * then only dismisses.
     */
    private OnUploadListener mOnUploadListener;
    private Subscription mSubscription;

    public static OnlyUploadPicLoadingDialog newInstance(ApplyNeedInfo applyNeedInfo) {
        OnlyUploadPicLoadingDialog dialog = new OnlyUploadPicLoadingDialog();
        Bundle args = new Bundle();
        args.putSerializable("apply_need_info", applyNeedInfo);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnUploadListener(OnUploadListener onUploadListener) {
        mOnUploadListener = onUploadListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_ctf_loading_dialog;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Not cancellable, so the user can't close it while the upload runs.
        setCancelable(false);
        final Context context = getContext().getApplicationContext();
        mSubscription = Observable.defer(new Func0<Observable<String>>() {
            @Override
            public Observable<String> call() {
                // Any failure in the upload is thrown here and reaches the error handler below.
                return Observable.just(LoadingDialog.uploadPhoto(context, mApplyNeedInfo.getPhotoValue()));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String picId) {
                        // Dismissed before the listener runs, so the listener sees the dialog
                        // already closing.
                        dismissAllowingStateLoss();
                        if (mOnUploadListener != null) {
                            mOnUploadListener.onUploadSuccessListener(picId);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(context, R.string.ele_ctf_upload_phote_failed, Toast.LENGTH_SHORT).show();
                        dismissAllowingStateLoss();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
