/*
 * Shows the user agreement during registration and sets a cancelled activity result when the user
 * declines. showAgreementDialog fetches the agreement on the io scheduler behind a loading dialog
 * and handles the results on the main thread. A network failure becomes a snackbar whose tap
 * fetches again. An agreement with items appears in a non-cancelable dialog, while an absent or
 * empty one counts as accepted. Accepting needs no action here, and any non-network failure only
 * hides the loading dialog.
 */
package com.nd.sdp.uc.nduc.model.agreement;

import android.app.Activity;
import android.content.DialogInterface;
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
 * 注册模块中的user agreement处理
 */
public class AMRegister extends AgreementModule {

    public AMRegister(MldController controller) {
        super(controller);
    }

    public void showAgreementDialog() {
        // Dismissed in the observer once an answer or an error arrives, and also hidden while the
        // network snackbar waits.
        showLoadingDialog();
        RemoteDataHelper.getAgreementObservable(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    // Each time the notifier returned here emits, retryWhen resubscribes to the
                    // whole upstream, so the fetch runs again on the io scheduler.
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> observable) {
                        return observable.flatMap(new Func1<Throwable, Observable<?>>() {
                            @Override
                            public Observable<?> call(final Throwable e) {
                                if (e instanceof NdUcSdkException) {
                                    String errorCode = ((NdUcSdkException) e).getErrorCode();
                                    // Only an NdUcSdkException with a network error code is
                                    // retried; any other throwable reaches onError through
                                    // Observable.error below.
                                    if (ErrorCodeUtil.networkError(errorCode)) {
                                        return Observable.create(new Observable.OnSubscribe<Object>() {
                                            @Override
                                            public void call(final Subscriber<? super Object> subscriber) {
                                                // The loading dialog is hidden while the snackbar
                                                // waits and shown again on tap, just before the
                                                // retry signal.
                                                dismissLoadingDialog();
                                                showNetworkErrorSnackbar(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        showLoadingDialog();
                                                        // The null value is ignored; its arrival alone
                                                        // triggers the new fetch. Completing this inner
                                                        // observable leaves later failures free to retry.
                                                        subscriber.onNext(null);
                                                        subscriber.onCompleted();
                                                    }
                                                });
                                            }
                                        });
                                    }
                                }
                                // Errors the notifier, so retryWhen passes the failure on to
                                // onError.
                                return Observable.error(e);
                            }
                        });
                    }
                })
                .flatMap(new Func1<Agreement, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(final Agreement agreement) {
                        // With nothing to accept, true goes to onNext, which then takes no further
                        // action.
                        if (agreement == null || CollectionUtils.isEmpty(agreement.getItems())) {
                            return Observable.just(true);
                        } else {
                            // 缓存更新时间戳
                            PreferencesConfig.getInstance(getContext()).setAgreementLastUpdateTime(agreement.getUpdateTime());
                            // Emits the button's choice but never completes, so onCompleted is not
                            // reached on this path.
                            return Observable.create(new Observable.OnSubscribe<Boolean>() {
                                @Override
                                public void call(final Subscriber<? super Boolean> subscriber) {
                                    int titleId = R.string.nduc_agreement;
                                    // The positive button uses the agree-and-continue label, and
                                    // the message below uses the register variant.
                                    int positiveButtonText = R.string.nduc_agreement_agree_and_continue;
                                    int negativeButtonText = R.string.nduc_agreement_disagree;
                                    SpannableStringBuilder msg = spanAgreementDialogMsg(agreement, R.string.nduc_agreement_dialog_msg_register);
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
                        // A fetch failure only hides the loading dialog and leaves the activity
                        // result unchanged.
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(Boolean agreed) {
                        dismissLoadingDialog();
                        // Only a refusal sets a result, RESULT_CANCELED with no data; accepting
                        // leaves the result unchanged.
                        if (!agreed) {
                            setResult(Activity.RESULT_CANCELED, null);
                        }
                    }
                });
    }
}
