/*
 * Drives the email step of an organization-employee password reset: it checks that the typed email
 * belongs to the employee number, asks the server to send an email code, and then opens the
 * code-entry page. The constructor sets up the page and decides whether the "change verification
 * mode" link is shown. onSwitch builds the bottom-sheet options from the same two conditions.
 * onComplete chains the match check into the send request on an IO thread and handles the outcome
 * on the main thread. The final fields come from the previous step and are passed on unchanged,
 * except progress, which goes up by one on the way to code entry.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.org.email;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.SpanUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeFragment;
import com.nd.sdp.uc.nduc.view.resetpassword.NdUcResetPasswordActivity;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeFragment;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.uc.account.NdUcSdkException;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * ResetPasswordWithOrgByEmail_SendVerificationCode_ViewModel
 *         重置密码（工号方式）-获取邮箱验证码页面
 */
public class ResetPasswordWithOrgByEmailSVCVM extends SendVerificationCodeViewModel {

    /**
     * Employee identity and account data from the previous step, kept so they can be passed to the
     * next fragment or the server call.
     */
    private final String mOrgUserCode;
    private final String mOrgCode;
    private final String mOrgName;
    /**
     * Only the value 1 of mMobileStatus is tested here, to offer mobile verification; mEmailStatus
     * is not read in this class, only passed on.
     */
    private final int mMobileStatus;
    private final int mEmailStatus;
    private final int mLoginNameType;
    /**
     * Step counter for the progress bar; the code-entry page receives mProgress + 1 with the same
     * maximum.
     */
    private final int mMaxProgress;
    private final int mProgress;
    private final String mAccount;

    /**
     * Bottom-sheet options, built on the first onSwitch and reused afterwards, so the hotline read
     * at that first call stays fixed for later opens.
     */
    private List<Pair<String, OnBottomSheelDialogItemClickListener>> mItems;

    public ResetPasswordWithOrgByEmailSVCVM(int actionId, String orgUserCode, String orgCode, String orgName,
            int mobileStatus, int emailStatus, String account, int loginNameType, int progress, int maxProgress) {
        super();
        // mActionId is a base-class field; it is passed unchanged to the code-entry page.
        this.mActionId = actionId;
        this.mOrgUserCode = orgUserCode;
        this.mOrgCode = orgCode;
        this.mOrgName = orgName;
        this.mProgress = progress;
        this.mMaxProgress = maxProgress;
        this.mMobileStatus = mobileStatus;
        this.mEmailStatus = emailStatus;
        this.mAccount = account;
        this.mLoginNameType = loginNameType;

        setTitle(R.string.nduc_reset_org_password);
        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_reset_password_verification_account);
        setTipVisibility(View.VISIBLE);
        setTipText(R.string.nduc_input_mobile_tip);
        // The "get code" button's enabled state follows this listener, so it is only clickable
        // while the input model reports it enabled.
        initMobileOrEmailInputModel(2, new OnEnableChangedListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onEnableChanged(boolean enable) {
                setCompleteEnabled(enable);
            }
        });
        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_get_code);

        // 工号绑定了手机号或配置了客服电话时, 显示 "邮箱不可用, 更换验证方式", 否则隐藏
        if (mMobileStatus == 1 || !TextUtils.isEmpty(ConfigPropertyHelper.getConsumerHotline())) {
            // The condition matches the one in onSwitch, so when the link is visible the sheet it
            // opens has at least one option.
            setSwitchVisibility(View.VISIBLE);
            setSwitchText(getSwitchText());
        } else {
            // INVISIBLE rather than GONE keeps the link's space in the layout.
            setSwitchVisibility(View.INVISIBLE);
        }
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Joins the notice text and the action text, and passes the action text to SpanUtil as the
     * part to colour blue, so only the action reads like a link.
     */
    private CharSequence getSwitchText() {
        Resources res = getResources();
        String preText = res.getString(R.string.nduc_reset_email_not_available);
        String switchText = res.getString(R.string.nduc_reset_change_verification_mode);
        String text = preText + switchText;
        return SpanUtil.spanOneMatchTextWithColor(text, switchText, R.color.skin_nd_uc_text_blue);
    }

    /**
     * Option that replaces this page with the mobile-code send page for the same employee.
     * Progress is passed unchanged because it is an alternative way to do the same step.
     */
    private Pair<String, OnBottomSheelDialogItemClickListener> getMobileVerifyItem() {
        String mobileVerifyText = getResources().getString(R.string.nduc_reset_password_mobile_verification);
        OnBottomSheelDialogItemClickListener listener = new OnBottomSheelDialogItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onItemClick() {
                SendVerificationCodeFragment fragment = SendVerificationCodeFragment.newInstance
                        (NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_ORG_BY_MOBILE,
                                mProgress, mMaxProgress, mOrgUserCode, mOrgCode, mOrgName,
                                mMobileStatus, mEmailStatus, mAccount, mLoginNameType);
                switchFragment(fragment, true);
            }
        };
        return Pair.create(mobileVerifyText, listener);
    }

    @Override
    public void onSwitch() {
        // Building the list only once keeps repeated taps from adding the same options twice.
        if (mItems == null) {
            mItems = new ArrayList<>();
            // The mobile option is added before the hotline option, and either one may be missing.
            if (mMobileStatus == 1) {
                Pair<String, OnBottomSheelDialogItemClickListener> mobileVerify = getMobileVerifyItem();
                mItems.add(mobileVerify);
            }
            String hotline = ConfigPropertyHelper.getConsumerHotline();
            if (!TextUtils.isEmpty(hotline)) {
                Pair<String, OnBottomSheelDialogItemClickListener> hotlineItem = getHotlineItem(hotline);
                mItems.add(hotlineItem);
            }
        }
        showBottomSheetDialog(mItems);
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        // The email is read once and captured, so the match check, send request, error text and
        // next page all use the same value.
        final String email = getEmail();
        RemoteDataHelper.checkOrgUserCodeMatchEmail(mOrgUserCode, mOrgCode, email)
                .flatMap(new Func1<Boolean, Observable<Object>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public Observable<Object> call(Boolean match) {
                        // Only a confirmed match triggers the email send. A mismatch becomes an
                        // IllegalArgumentException so that onError can tell it apart from SDK
                        // errors.
                        if (match) {
                            return RemoteDataHelper.sendEmailCodeObservable(3, email, getIdentifyCode());
                        } else {
                            return Observable.error(new IllegalArgumentException());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // onCompleted is reached only after the send observable completes without
                        // error.
                        dismissLoadingDialog();
                        geNextPage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int msgId = R.string.nduc_get_code_fail;
                        if (e instanceof NdUcSdkException) {
                            NdUcSdkException ndUcSdkException = (NdUcSdkException) e;
                            String errorCode = ndUcSdkException.getErrorCode();
                            // When the server asks for an image code, the identify-code screen
                            // opens with request code 1 and no error message is shown.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                startActivityForResult(1, NdUcIdentifyCodeActivity.class, null, getThis());
                                return;
                            } else if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                                geNextPage();
                                return;
                            }
                            // Other SDK errors are mapped to a specific message, with "get code
                            // failed" as the fallback.
                            msgId = UcErrorCodeUtil.getMessageId(errorCode, msgId);
                        } else if (e instanceof IllegalArgumentException) {
                            // On a mismatch, a dialog naming both the employee number and the
                            // email is shown instead of a toast.
                            String msg = String.format(getResources()
                                    .getString(R.string.nduc_job_number_not_bind_email), mOrgUserCode, email);
                            DialogMldHandler handler = DialogMldHandler.Builder.create()
                                    .withTitle(R.string.nduc_tip)
                                    .withMsg(msg)
                                    .withPositiveButton(R.string.nduc_confirm,
                                            new DialogInterface.OnClickListener() {
                                                {
                                                    if (Boolean.FALSE) {
                                                        System.out.println(Hack.class);
                                                    }
                                                }

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                }
                                            })
                                    .build();
                            showDialog(handler);
                            return;
                        }
                        // Reached by unhandled SDK errors and by any throwable that is neither
                        // type; the latter keep the generic message.
                        toast(msgId);
                    }

                    @Override
                    public void onNext(Object aVoid) {

                    }

                    // Opens code entry with the email and progress advanced by one. For example,
                    // step 2 of 4 becomes 3 of 4.
                    private void geNextPage() {
                        InputVerificationCodeFragment inputVerificationCodeFragment = InputVerificationCodeFragment
                                .newInstance(mActionId, mOrgUserCode, mOrgCode, mOrgName, email,
                                        mAccount, mLoginNameType, mProgress + 1, mMaxProgress);
                        switchFragment(inputVerificationCodeFragment);
                    }
                });
    }
}
