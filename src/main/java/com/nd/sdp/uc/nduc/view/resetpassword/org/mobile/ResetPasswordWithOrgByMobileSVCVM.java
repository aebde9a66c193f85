/*
 * Drives the reset-password step where an organisation user enters the mobile number bound to
 * their org user code and requests an SMS code. The constructor configures the page and decides
 * whether the switch link shows, based on the email status and the config helper. onSwitch lazily
 * builds the bottom-sheet choices from those same conditions. onComplete chains the match check
 * into the SMS send, then routes the result: success or an over-frequent error moves to
 * InputVerificationCodeFragment with the progress advanced by one, while other errors end in an
 * identify-code screen, a dialog or a toast.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.org.mobile;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.nd.app.preschool.training.R;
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
 * 组织用户，根据手机号重置密码，发送验证码ViewModel
 */
public class ResetPasswordWithOrgByMobileSVCVM extends SendVerificationCodeViewModel {
    private static final String TAG = ResetPasswordWithOrgByMobileSVCVM.class.getSimpleName();

    /**
     * Bottom-sheet entries, built on the first onSwitch and reused afterwards, so config changes
     * after that first tap are not picked up.
     */
    private List<Pair<String, OnBottomSheelDialogItemClickListener>> mItems;
    private final String mOrgUserCode;
    private final String mOrgCode;
    private final String mOrgName;
    private final int mProgress;
    private final int mMaxProgress;

    /**
     * Only compared against 1 here; otherwise forwarded unchanged to the fragment for the email
     * flow.
     */
    private final int mMobileStatus;
    private final int mEmailStatus;

    /**
     * Carried through to the next fragments so later steps get the same account and login name
     * type.
     */
    private final String mAccount;
    private final int mLoginNameType;

    public ResetPasswordWithOrgByMobileSVCVM(int actionId, String orgUserCode, String orgCode,
                                             String orgName, int mobileStatus, int emailStatus, String account,
                                             int loginNameType, int progress, int maxProgress) {
        mActionId = actionId;
        mOrgUserCode = orgUserCode;
        mOrgCode = orgCode;
        mOrgName = orgName;
        mProgress = progress;
        mMaxProgress = maxProgress;
        mMobileStatus = mobileStatus;
        mEmailStatus = emailStatus;
        mAccount = account;
        mLoginNameType = loginNameType;
        setTitle(R.string.nduc_reset_org_password);
        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_reset_password_verification_account);
        setTipVisibility(View.VISIBLE);
        setTipText(R.string.nduc_input_mobile_tip);
        // The complete button stays enabled only while the mobile/email input reports itself
        // enabled, through this listener.
        initMobileOrEmailInputModel(1, new OnEnableChangedListener() {
            @Override
            public void onEnableChanged(boolean enable) {
                ResetPasswordWithOrgByMobileSVCVM.this.setCompleteEnabled(enable);
            }
        });
        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_get_code);
        // Same two conditions that onSwitch uses to add items, so a visible switch always leads to
        // at least one entry. For example, email status 0 and an empty hotline give INVISIBLE,
        // which hides the link but keeps its space.
        if ((mEmailStatus == 1 && ConfigPropertyHelper.openEmailFunction())
                || !TextUtils.isEmpty(ConfigPropertyHelper.getConsumerHotline())) {
            setSwitchVisibility(View.VISIBLE);
            setSwitchText(getSwitchText());
        } else {
            setSwitchVisibility(View.INVISIBLE);
        }
    }

    /**
     * Concatenates the two strings and colours only the trailing part blue, so just the
     * change-mode wording stands out.
     */
    private CharSequence getSwitchText() {
        Resources resources = getResources();
        final String front = resources.getString(R.string.nduc_reset_mobile_not_available);
        final String back = resources.getString(R.string.nduc_reset_change_verification_mode);
        return SpanUtil.spanOneMatchTextWithColor(front + back, back, R.color.skin_nd_uc_text_blue);
    }

    /**
     * Despite the name, the label and the target are the email flow: choosing it opens
     * SendVerificationCodeFragment with the email action ID and all current org and progress
     * values.
     */
    private Pair<String, OnBottomSheelDialogItemClickListener> getMobileVerifyItem() {
        String mobileVerifyItem = getResources().getString(R.string.nduc_reset_password_email_verification);
        OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener =
                new OnBottomSheelDialogItemClickListener() {
                    @Override
                    public void onItemClick() {
                        SendVerificationCodeFragment fragment = SendVerificationCodeFragment
                                .newInstance(NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_ORG_BY_EMAIL,
                                        mProgress, mMaxProgress, mOrgUserCode, mOrgCode, mOrgName, mMobileStatus,
                                        mEmailStatus, mAccount, mLoginNameType);
                        // The second argument to this switchFragment overload differs from the
                        // single-argument call in geNextPage.
                        switchFragment(fragment, true);
                    }
                };
        return Pair.create(mobileVerifyItem, onBottomSheelDialogItemClickListener);
    }

    @Override
    public void onSwitch() {
        // Email comes first, then the hotline. With email status 1 and the email function open but
        // no hotline, the sheet shows one entry.
        if (mItems == null) {
            mItems = new ArrayList<>();
            if (mEmailStatus == 1 && ConfigPropertyHelper.openEmailFunction()) {
                mItems.add(getMobileVerifyItem());
            }
            final String hotline = ConfigPropertyHelper.getConsumerHotline();
            if (!TextUtils.isEmpty(hotline)) {
                mItems.add(getHotlineItem(hotline));
            }
        }
        showBottomSheetDialog(mItems);
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        // Read once as finals, so the request, the error message and the next page all use the
        // values present at tap time.
        final String mobile = getMobile();
        final String mobileRegionCode = getMobileRegionCode();
        // Runs the match check first. Only a true result leads to the SMS send, and a false one is
        // turned into IllegalArgumentException so onError can tell it apart from SDK failures.
        RemoteDataHelper.checkOrgUserCodeMatchMobile(mOrgUserCode, mOrgCode, mobile, mobileRegionCode)
                .flatMap(new Func1<Boolean, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(Boolean match) {
                        return match ? RemoteDataHelper
                                .sendSmsCodeObservable(6, mobile, getIdentifyCode(),
                                        mobileRegionCode)
                                : Observable.<Integer>error(new IllegalArgumentException());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        geNextPage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        // Default message, replaced by the SDK error code's mapped message when
                        // UcErrorCodeUtil finds one.
                        int id = R.string.nduc_get_code_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                // An error code that needs an identify code opens
                                // NdUcIdentifyCodeActivity for result with request code 1 and
                                // returns without a toast.
                                startActivityForResult(
                                        1,
                                        NdUcIdentifyCodeActivity.class,
                                        null,
                                        getThis()
                                );
                                return;
                            } else if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                                // An over-frequent error is handled like success and still goes to
                                // the code-entry page.
                                geNextPage();
                                return;
                            }
                            id = UcErrorCodeUtil.getMessageId(errorCode, id);
                        } else if (e instanceof IllegalArgumentException) {
                            String msg = String.format(getResources().getString(R.string
                                            .nduc_job_number_not_bind_mobile),
                                    mOrgUserCode, mobile);
                            showDialog(DialogMldHandler.Builder.create()
                                    .withTitle(R.string.nduc_tip)
                                    .withMsg(msg)
                                    .withPositiveButton(R.string.nduc_confirm, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .build());
                            return;
                        }
                        toast(id);
                    }

                    // Passes mProgress + 1, so a step shown as 1 of 3 is followed by 2 of 3. It
                    // also forwards the captured mobile and region code for the code-entry step.
                    private void geNextPage() {
                        InputVerificationCodeFragment inputVerificationCodeFragment =
                                InputVerificationCodeFragment
                                        .newInstance(mActionId, mOrgUserCode, mOrgCode, mOrgName, mobile,
                                                mobileRegionCode, mAccount, mLoginNameType, mProgress + 1, mMaxProgress);
                        switchFragment(inputVerificationCodeFragment);
                    }

                    @Override
                    public void onNext(Integer integer) {

                    }
                });
    }
}
