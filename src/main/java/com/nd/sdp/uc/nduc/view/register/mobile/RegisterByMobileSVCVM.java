/*
 * First step of mobile registration: collects the mobile number and region code and checks whether
 * the account already exists. Only if it does not exist does it ask the server to send an SMS
 * code, then move to the code-entry step. The Complete button's enabled state follows the input
 * model's listener, and starts enabled only for a non-empty number. Errors branch to an
 * identify-code activity, to a dialog offering login with the existing number, or to a toast; an
 * over-frequent error still advances. onSwitch moves to email registration, and its switch is
 * shown only when the email function is configured on.
 */
package com.nd.sdp.uc.nduc.view.register.mobile;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.exception.AccountExistException;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.SpanUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeFragment;
import com.nd.sdp.uc.nduc.view.login.NdUcLoginActivity;
import com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginViewModel;
import com.nd.sdp.uc.nduc.view.login.person.viewmodel.NdUcPersonLoginViewModel;
import com.nd.sdp.uc.nduc.view.login.sms.viewmodel.NdUcSmsLoginViewModel;
import com.nd.sdp.uc.nduc.view.register.NdUcRegisterActivity;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeFragment;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.NdUcSdkException;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RegisterByMobileSVCVM extends SendVerificationCodeViewModel {

    /**
     * Step index and total; the code-entry step is opened at mProgress + 1 of the same maximum.
     */
    private final int mProgress;
    private final int mMaxProgress;

    public RegisterByMobileSVCVM(int actionId, String mobile, String mobileRegionCode, int progress, int maxProgress) {
        this.mActionId = actionId;

        this.mProgress = progress;
        this.mMaxProgress = maxProgress;
        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(0);
        setSubtitleText(R.string.nduc_mobile_register);
        // After construction, the enabled state of Complete follows this listener as the input
        // changes.
        initMobileOrEmailInputModelWithMobile(mobile, mobileRegionCode, new OnEnableChangedListener() {
            @Override
            public void onEnableChanged(boolean enable) {
                setCompleteEnabled(enable);
            }
        });
        setCompleteVisibility(0);
        setCompleteText(R.string.nduc_get_code);
        // Sets the starting state the listener has not reported yet, so a prefilled number enables
        // Complete straight away.
        setCompleteEnabled(!TextUtils.isEmpty(mobile));
        if (ConfigPropertyHelper.openEmailFunction()) {
            setSwitchVisibility(0);
            setSwitchText(getSwitchEmailCharSequence());
        }
        initThirdLoginModel();
    }

    private CharSequence getSwitchEmailCharSequence() {
        return SpanUtil.spanTextWithColor(R.string.nduc_email_register, R.color.skin_nd_uc_text_blue);
    }

    @Override
    public void onSwitch() {
        // Replaces this screen with the email registration action; the trailing true passed to
        // switchFragment here is not passed in the forward navigation of onComplete.
        SendVerificationCodeFragment fragment = SendVerificationCodeFragment.newInstance(NdUcRegisterActivity.ACTION_ID_REGISTER_BY_EMAIL,
                "", 1, 4);
        switchFragment(fragment, true);
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        // Captured once so the send request and the next page use the same number and region even
        // if the input changes while the request runs.
        final String mobile = getMobile();
        final String mobileRegionCode = getMobileRegionCode();
        // The existence check uses the region code joined directly to the mobile, e.g. region "+1"
        // and mobile "5550100" give "+15550100".
        RemoteDataHelper.accountExistObservable(getMobileRegionCode() + getMobile())
                .flatMap(new Func1<Boolean, Observable<?>>() {
                    @Override
                    public Observable<?> call(Boolean exist) {
                        // An existing account becomes an AccountExistException so it reaches
                        // onError and no SMS is sent; otherwise the send-code request replaces the
                        // Boolean stream.
                        return exist
                                ? Observable.error(new AccountExistException())
                                : RemoteDataHelper.sendSmsCodeObservable(0, mobile, getIdentifyCode(), mobileRegionCode);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        geNextPage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int id = R.string.nduc_get_code_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                // When an identify code is required, the identify-code activity
                                // opens with request code 1 and no toast is shown.
                                startActivityForResult(1, NdUcIdentifyCodeActivity.class, null, getThis());
                                return;
                            } else if (ErrorCodeUtil.isMobileRegisted(errorCode)) {
                                showMobileRegistedDialog();
                                return;
                            } else if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                                // An over-frequent error is handled like success: it moves to code
                                // entry without a toast.
                                geNextPage();
                                return;
                            } else {
                                id = UcErrorCodeUtil.getMessageId(errorCode, id);
                            }

                        }
                        else if(e instanceof AccountExistException) {
                            // An account found by the pre-check shows the same dialog as the
                            // server's mobile-registered error code.
                            showMobileRegistedDialog();
                            return;
                        }
                        // Reached with the default text for errors that are neither an
                        // NdUcSdkException nor an AccountExistException, or with the mapped
                        // message for SDK codes not handled above.
                        toast(id);
                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    // Opens code entry with the captured number and region at the next progress
                    // step.
                    private void geNextPage() {
                        InputVerificationCodeFragment inputVerificationCodeFragment = InputVerificationCodeFragment.newInstance(mActionId, mobile, mobileRegionCode,
                                mProgress + 1, mMaxProgress);
                        switchFragment(inputVerificationCodeFragment);
                    }
                });
    }

    private void showMobileRegistedDialog() {
        final String mobile = getMobile();
        int actionId;
        // The login action comes from the first one or two configured login modes. For example,
        // ["org_login", "mobile_or_email_login"] gives mobile-or-email login, ["org_login"] alone
        // gives org login, and ["sms_login", ...] gives SMS login. An empty list, or an unmatched
        // first or second entry, falls back to SMS login.
        String[] loginModes = ConfigPropertyHelper.getLoginModes();
        List<String> loginModeList = CollectionUtils.arrayToList(loginModes);
        if (loginModeList.size() == 0) {
            actionId = NdUcSmsLoginViewModel.ACTION_ID_LOGIN_SMS;
        } else {
            String first = loginModeList.get(0);
            if (TextUtils.equals(first, "org_login")) {
                if (loginModeList.size() == 1) {
                    actionId = NdUcOrgLoginViewModel.ACTION_ID_ORG_LOGIN;
                } else {
                    String second = loginModeList.get(1);
                    if (TextUtils.equals(second, "sms_login")) {
                        actionId = NdUcSmsLoginViewModel.ACTION_ID_LOGIN_SMS;
                    } else if (TextUtils.equals(second, "mobile_or_email_login")) {
                        actionId = NdUcPersonLoginViewModel.ACTION_ID_LOGIN_MOBILE_OR_EMAIL;
                    } else {
                        actionId = NdUcSmsLoginViewModel.ACTION_ID_LOGIN_SMS;
                    }
                }
            } else if (TextUtils.equals(first, "sms_login")) {
                actionId = NdUcSmsLoginViewModel.ACTION_ID_LOGIN_SMS;
            } else if (TextUtils.equals(first, "mobile_or_email_login")) {
                actionId = NdUcPersonLoginViewModel.ACTION_ID_LOGIN_MOBILE_OR_EMAIL;
            } else {
                actionId = NdUcSmsLoginViewModel.ACTION_ID_LOGIN_SMS;
            }
        }
        final String regionCode = getMobileRegionCode();
        final int loginActionId = actionId;
        // The message is the registered-number string with the mobile formatted into it, and the
        // dialog is built with cancelable set to false.
        DialogMldHandler.Builder builder = DialogMldHandler.Builder.create()
                .withTitle(R.string.nduc_tip)
                .withMsg(String.format(getResources().getString(R.string.nduc_registed_mobile_message), mobile))
                .setCancelable(false)
                .withPositiveButton(R.string.nduc_login, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle bundle = new Bundle();
                        // The login screen receives the number, region code and chosen action
                        // under these keys, then this registration screen finishes.
                        bundle.putString("mobile", mobile);
                        bundle.putString("mobile_region_code", regionCode);
                        bundle.putInt("action_id", loginActionId);
                        startActivity(NdUcLoginActivity.class, bundle);
                        finish();
                    }
                })
                .withNegativeButton(R.string.nduc_reinput, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        showDialog(builder.build());
    }
}
