/*
 * Shows the user agreement prompt on the splash screen and reports the user's answer, or any
 * failure, to an OnShowAgreementDialogListener. There is no retry step: every error, network or
 * otherwise, goes straight to onError and then to listener.onError(). An agreement with items has
 * its update time stored and is shown in a non-cancelable dialog, while an absent or empty one
 * counts as accepted without a dialog.
 */
package com.nd.sdp.uc.nduc.model.agreement;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.bean.Agreement;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AMSplash extends AgreementModule {
    public AMSplash(MldController controller) {
        super(controller);
    }

    /**
     * 开屏页的用户协议弹窗
     */
    public void showAgreementDialog(@NonNull final OnShowAgreementDialogListener listener) {
        // Dismissed only in the observer, after an answer or a failure.
        showLoadingDialog();
        RemoteDataHelper.getAgreementObservable(false)
                .flatMap(new Func1<Agreement, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(final Agreement agreement) {
                        // A null or empty agreement emits true, so the listener hears agree()
                        // without a prompt.
                        if (agreement == null || CollectionUtils.isEmpty(agreement.getItems())) {
                            return Observable.just(true);
                        } else {
                            // 缓存更新时间戳
                            PreferencesConfig.getInstance(getContext()).setAgreementLastUpdateTime(agreement.getUpdateTime());
                            // Subscribing this inner observable on the main thread lets showDialog
                            // run there, whatever thread the flatMap callback is on. It emits the
                            // choice and never completes.
                            return Observable.create(new Observable.OnSubscribe<Boolean>() {
                                @Override
                                public void call(final Subscriber<? super Boolean> subscriber) {
                                    int titleId = R.string.nduc_agreement_tip;
                                    int positiveButtonText = R.string.nduc_agreement_agree;
                                    int negativeButtonText = R.string.nduc_agreement_disagree;
                                    SpannableStringBuilder msg = spanAgreementDialogMsg(agreement, R.string.nduc_agreement_dialog_msg_update);
                                    DialogMldHandler.Builder builder = DialogMldHandler.Builder.create()
                                            .withTitle(titleId)
                                            .withMsg(msg)
                                            .setCancelable(false)
                                            .setUseSpanText(true)
                                            .withNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    subscriber.onNext(false);
                                                }
                                            })
                                            .withPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    subscriber.onNext(true);
                                                }
                                            });
                                    showDialog(builder.build());
                                }
                            }).subscribeOn(AndroidSchedulers.mainThread());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        // Every failure ends here, network errors included, since there is no
                        // retry step.
                        listener.onError();
                    }

                    @Override
                    public void onNext(Boolean agree) {
                        // Hides the loading dialog before mapping true to agree() and false to
                        // disagree().
                        dismissLoadingDialog();
                        if (agree) {
                            listener.agree();
                        } else {
                            listener.disagree();
                        }
                    }
                });
    }
}
