/*
 * Handles the user agreement on the login page. It fetches the agreement, fills the agreement
 * row's visibility and text, and prompts a user who has not yet agreed; that user's answer is
 * either saved or ends the screen. The row state (mVpAgreement) and its text (mAgreementText) are
 * observable fields that initAgreement writes and the getters expose. isAgreementEnable then reads
 * the row as a yes or no: the checked state while the row is visible, otherwise true. When consent
 * is already saved, the loading dialog and the prompt are skipped, but the row is still refreshed.
 */
package com.nd.sdp.uc.nduc.model.agreement;

import android.content.DialogInterface;
import android.databinding.ObservableField;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.util.SpanUtil;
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
 * 登录中的User Agreement处理
 */
public class AMLogin extends AgreementModule {

    /**
     * Visibility and checked state of the agreement row. initAgreement sets the visibility, and
     * tapping the protocol text toggles the checked state.
     */
    private CommonViewParams mVpAgreement = new CommonViewParams();
    /**
     * Styled row text, replaced as a whole by spanAgreementTextOnLoginPage on each fetch that
     * returns items.
     */
    private ObservableField<SpannableStringBuilder> mAgreementText = new ObservableField<>();

    public AMLogin(MldController controller) {
        super(controller);
    }

    public void initAgreement() {
        // Saved consent decides three things below: whether a loading dialog is shown, the flag
        // passed to the fetch, and whether the prompt appears.
        final boolean agreeAgreement = PreferencesConfig.getInstance(getContext()).agreeAgreement();
        if (!agreeAgreement) {
            showLoadingDialog();
        }
        // Passes the inverse of the saved consent, so the fetch gets true only for a user who has
        // not agreed yet.
        RemoteDataHelper.getAgreementObservable(!agreeAgreement)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> observable) {
                        return observable.flatMap(new Func1<Throwable, Observable<?>>() {
                            @Override
                            public Observable<?> call(final Throwable e) {
                                if (e instanceof NdUcSdkException) {
                                    String errorCode = ((NdUcSdkException) e).getErrorCode();
                                    if (ErrorCodeUtil.networkError(errorCode)) {
                                        return Observable.create(new Observable.OnSubscribe<Object>() {
                                            @Override
                                            public void call(final Subscriber<? super Object> subscriber) {
                                                // The loading dialog is hidden and shown again only
                                                // if it was opened at the start, which keeps the
                                                // calls paired for a user who already agreed.
                                                if (!agreeAgreement) {
                                                    dismissLoadingDialog();
                                                }
                                                showNetworkErrorSnackbar(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (!agreeAgreement) {
                                                            showLoadingDialog();
                                                        }
                                                        // The null is only a signal that makes retryWhen
                                                        // fetch again; each network retry waits for a tap on
                                                        // the snackbar.
                                                        subscriber.onNext(null);
                                                        subscriber.onCompleted();
                                                    }
                                                });
                                            }
                                        });
                                    }
                                }
                                // Any other failure ends in onError, which here only hides the
                                // loading dialog; the row keeps whatever state it had.
                                return Observable.error(e);
                            }
                        });
                    }
                })
                .flatMap(new Func1<Agreement, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(final Agreement agreement) {
                        // With no items the row is hidden and true is emitted, so onNext saves
                        // consent even though nothing was shown, and isAgreementEnable then
                        // returns true.
                        if (agreement == null || CollectionUtils.isEmpty(agreement.getItems())) {
                            mVpAgreement.getVisibility().set(View.GONE);
                            return Observable.just(true);
                        } else {
                            // Stored before any dialog, so the update time is kept even if the
                            // user then declines.
                            PreferencesConfig.getInstance(getContext()).setAgreementLastUpdateTime(agreement.getUpdateTime());
                            mVpAgreement.getVisibility().set(View.VISIBLE);
                            // The row text is rebuilt for every agreement with items, including
                            // when consent was already saved.
                            spanAgreementTextOnLoginPage(agreement);
                            // A user who agreed earlier is not asked again; true passes straight
                            // to onNext.
                            if (agreeAgreement) {
                                return Observable.just(true);
                            } else {
                                // Emits the button's choice but never completes, so onCompleted is
                                // not reached on this path.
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
                    }
                })
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No listener here, so a failure only closes the loading dialog, and only
                        // if this call opened it.
                        if(!agreeAgreement){
                            dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onNext(Boolean agreed) {
                        if(!agreeAgreement){
                            dismissLoadingDialog();
                        }
                        if (agreed) {
                            // Saving consent means the next initAgreement takes the agreed path
                            // and skips both the loading dialog and the prompt.
                            PreferencesConfig.getInstance(getContext()).setAgreeAgreement(true);
                        } else {
                            // Declining calls finish() and leaves consent unsaved, so the next
                            // call prompts again.
                            finish();
                        }
                    }
                });
    }

    /**
     * Builds the row text in two parts, each with its own styling: the protocol sentence first,
     * then the agreement names.
     */
    private void spanAgreementTextOnLoginPage(Agreement agreement) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(agreement.getProtocolContent());
        // The colour and toggle listener cover only the range measured before the names are
        // appended. For example, a protocol sentence of 10 characters gets a span from 0 to 10,
        // and the names added after it get their own spans below.
        SpanUtil.spanWithColorAndListener(
                ssb,
                0,
                ssb.length(),
                getResources().getColor(R.color.common_text_color_primary),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the protocol sentence flips the checked state that
                        // isAgreementEnable reads.
                        mVpAgreement.getChecked().set(!mVpAgreement.getChecked().get());
                    }
                });
        ssb.append(getAgreementDetailNames(getContext(), agreement.getItems()));
        // Styles the names on the same builder after they are appended, so their spans start after
        // the protocol range.
        addColorAndListenerOnAgreementNames(getContext(), ssb, agreement.getItems());
        // Setting the ObservableField notifies its observers of the new text.
        mAgreementText.set(ssb);
    }

    public boolean isAgreementEnable() {
        // The checked state counts only while the row is visible. For example, a visible,
        // unchecked row gives false, while a hidden row (no agreement items) gives true.
        if (mVpAgreement.getVisibility().get() == View.VISIBLE) {
            return mVpAgreement.getChecked().get();
        }
        return true;
    }

    /**
     * Returns the same row state that initAgreement and the tap listener modify.
     */
    public CommonViewParams getVpAgreement() {
        return mVpAgreement;
    }

    /**
     * Returns the field holding the latest text built by spanAgreementTextOnLoginPage.
     */
    public ObservableField<SpannableStringBuilder> getAgreementText() {
        return mAgreementText;
    }
}
