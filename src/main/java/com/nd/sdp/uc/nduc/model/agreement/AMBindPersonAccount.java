/*
 * Asks the user to accept the user agreement before a personal account is bound, and reports the
 * answer to an OnShowAgreementDialogListener. showAgreementDialog shows a loading dialog, fetches
 * the agreement on the io scheduler and handles the results on the main thread. A network failure
 * pauses the chain behind a snackbar and fetches again when the snackbar is tapped; any other
 * failure reaches the listener's onError. An agreement with items is shown in a non-cancelable
 * dialog whose buttons become true or false, while a missing or empty agreement counts as accepted
 * without a dialog.
 */
package com.nd.sdp.uc.nduc.model.agreement;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Agreement;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 绑定个人账号时弹出的用户协议
 */
public class AMBindPersonAccount extends AgreementModule {

    public AMBindPersonAccount(MldController controller) {
        super(controller);
    }

    /**
     * 绑定个人账号时弹出的用户协议
     */
    public void showAgreementDialog(@NonNull final OnShowAgreementDialogListener listener) {
        // The loading dialog is dismissed only in the observer at the end, once an answer or an
        // error arrives. The network-retry path also hides it while the snackbar waits and shows
        // it again on tap.
        showLoadingDialog();
        RemoteDataHelper.getAgreementObservable(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    // Each time the notifier returned here emits, retryWhen resubscribes to the
                    // whole upstream, including subscribeOn, so the fetch runs again on the io
                    // scheduler; if the notifier errors, that error goes downstream.
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> observable) {
                        // flatMap gives each failure its own notifier, so repeated network
                        // failures each bring up a fresh snackbar.
                        return observable.flatMap(new Func1<Throwable, Observable<?>>() {
                            @Override
                            public Observable<?> call(final Throwable e) {
                                if (e instanceof NdUcSdkException) {
                                    String errorCode = ((NdUcSdkException) e).getErrorCode();
                                    // Only an NdUcSdkException whose code ErrorCodeUtil counts as
                                    // a network error can be retried; anything else falls through
                                    // to Observable.error below.
                                    if (ErrorCodeUtil.networkError(errorCode)) {
                                        return Observable.create(new Observable.OnSubscribe<Object>() {
                                            @Override
                                            public void call(final Subscriber<? super Object> subscriber) {
                                                dismissLoadingDialog();
                                                showNetworkErrorSnackbar(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        showLoadingDialog();
                                                        // The null value is ignored; its arrival alone makes
                                                        // retryWhen fetch again. Completing this inner
                                                        // observable does not complete the notifier, so a
                                                        // later failure can still be retried.
                                                        subscriber.onNext(null);
                                                        subscriber.onCompleted();
                                                    }
                                                });
                                            }
                                        });
                                    }
                                }
                                // Errors the notifier, so retryWhen ends the chain in onError,
                                // which hides the loading dialog and calls listener.onError().
                                return Observable.error(e);
                            }
                        });
                    }
                })
                .flatMap(new Func1<Agreement, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(final Agreement agreement) {
                        // With nothing to accept, true goes straight to onNext and the listener
                        // hears agree() without a dialog.
                        if (agreement == null || CollectionUtils.isEmpty(agreement.getItems())) {
                            return Observable.just(true);
                        } else {
                            // The update time is stored before the dialog appears, so it is kept
                            // whichever button the user presses.
                            PreferencesConfig.getInstance(getContext()).setAgreementLastUpdateTime(agreement.getUpdateTime());
                            // Emits the button's choice but never completes, so onCompleted is not
                            // reached on this path.
                            return Observable.create(new Observable.OnSubscribe<Boolean>() {
                                @Override
                                public void call(final Subscriber<? super Boolean> subscriber) {
                                    int titleId = R.string.nduc_agreement;
                                    int positiveButtonText = R.string.nduc_agreement_agree;
                                    int negativeButtonText = R.string.nduc_agreement_disagree;
                                    // The dialog text is built from the agreement together with
                                    // the bind-specific message resource.
                                    SpannableStringBuilder msg = spanAgreementDialogMsg(agreement, R.string.nduc_agreement_dialog_msg_bind_person_account);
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
                                    // Runs on the main thread because the inner observable is
                                    // subscribed on AndroidSchedulers.mainThread().
                                    showDialog(builder.build());
                                }
                            }).subscribeOn(AndroidSchedulers.mainThread());
                        }
                    }
                })
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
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
