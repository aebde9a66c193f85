/*
 * Drives the screen for resetting an organization member's password. init reads the configured
 * find-password modes, builds the bottom-sheet choices and picks the starting account type (3 for
 * org user code, 4 for the 101 account). The org picker, onResult and the two text watchers change
 * orgCode or the field texts, and setCompleteEnabled re-checks the complete button. complete looks
 * up the account's public info on an IO thread and, back on the main thread, opens the mobile or
 * email verification step, or shows a dialog when neither is bound. Both subscriptions are kept in
 * fields so onCleared can cancel them.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.viewmodel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.activity.NdUcChooseOrgActivity;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.resetpassword.NdUcResetPasswordActivity;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeFragment;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 重置组织成员密码
 */
public class NdUcResetPasswordOrgViewModel extends BaseViewModel {
    private static final String TAG = NdUcResetPasswordOrgViewModel.class.getSimpleName();

    private CommonViewParams subtitleVp = new CommonViewParams();
    private CommonViewParams orgAccountVp = new CommonViewParams();
    private CommonViewParams completeButtonVp = new CommonViewParams();
    private CommonViewParams chooseOrgVp = new CommonViewParams();
    private CommonViewParams orgAccountTypeVp = new CommonViewParams();
    /**
     * Request that resolves a fixed org code to its display name; replaced each time
     * getOrgSubscription runs.
     */
    private Subscription mOrgSubscription;
    /**
     * Account lookup request started by complete; replaced on every call.
     */
    private Subscription mAccountRegisterSubscription;
    /**
     * Set only through setOrgAccountType, so after init it holds 3 or 4. It decides whether an org
     * code is sent and whether the org picker is shown.
     */
    private int loginNameType;
    private List<Pair<String, OnBottomSheelDialogItemClickListener>> mBottomSheetDialogItems;
    /**
     * Comes either from the single configured org code or from the picker result. While the type
     * is 3 and this is empty, the complete button stays disabled.
     */
    private String orgCode;
    /**
     * Step number of this screen. The next step gets progress + 1, with the same maxProgress.
     */
    private int progress;
    private int maxProgress;
    /**
     * Re-checks the complete button whenever the chosen org text changes.
     */
    private TextWatcherAdapter chooseOrgTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            setCompleteEnabled();
        }
    };
    /**
     * Re-checks the complete button whenever the account input changes.
     */
    private TextWatcherAdapter accountTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            setCompleteEnabled();
        }
    };

    /**
     * Copies the action id and step values first, then builds the screen state from configuration.
     */
    public NdUcResetPasswordOrgViewModel(NdUcResetPasswordOrgParamsBean paramsBean) {
        mActionId = paramsBean.getActionId();
        progress = paramsBean.getProgress();
        maxProgress = paramsBean.getMaxProgress();
        init();
    }

    /**
     * Example: modes ["org_user_code","account_101"] give a visible type row, two sheet items (org
     * code first) and type 3. ["account_101"] gives a hidden row, one item and type 4. An empty
     * list gives no items and type 4.
     */
    private void init() {
        setTitle(R.string.nduc_reset_org_password);
        subtitleVp.getText().set(R.string.nduc_input_org_account);

        List<String> loginModeList = ConfigPropertyHelper.getFindPasswordAccountModes();
        // The account-type row is only worth showing when there is more than one mode to pick
        // from.
        orgAccountTypeVp.getVisibility().set(loginModeList.size() > 1 ? View.VISIBLE : View.GONE);
        mBottomSheetDialogItems = new ArrayList<>();
        if (loginModeList.contains("org_user_code")) {
            OnBottomSheelDialogItemClickListener onBottomSheelDialogOrgItemClickListener = new
                    OnBottomSheelDialogItemClickListener() {
                @Override
                public void onItemClick() {
                    setOrgAccountType(3);
                }
            };
            mBottomSheetDialogItems.add(Pair.create(getResources().getString(R.string.nduc_org_account_code),
                    onBottomSheelDialogOrgItemClickListener));
            // A non-empty configured org code means the user cannot pick another org. Its name is
            // fetched, and the picker is locked unless that fetch fails.
            String orgCode = ConfigPropertyHelper.getOnlyOrgCode();
            if (!TextUtils.isEmpty(orgCode)) {
                getOrgSubscription(orgCode);
                this.orgCode = orgCode;
                chooseOrgVp.getEnabled().set(false);
            } else {
                chooseOrgVp.getEnabled().set(true);
            }

            // Type 3 with no org code yet leaves the complete button disabled until an org is
            // chosen.
            setOrgAccountType(3);
        } else {
            // Without the org-code mode, the type falls back to 4 even when account_101 is not
            // configured either.
            setOrgAccountType(4);
        }
        if (loginModeList.contains("account_101")) {
            OnBottomSheelDialogItemClickListener onBottomSheelDialog101ItemClickListener = new
                    OnBottomSheelDialogItemClickListener() {
                @Override
                public void onItemClick() {
                    setOrgAccountType(4);
                }
            };
            mBottomSheetDialogItems.add(Pair.create(getResources().getString(R.string.nduc_org_account_101),
                    onBottomSheelDialog101ItemClickListener));
        }
    }

    /**
     * Request code 3 matches the one used by chooseOrg. The returned org code is kept for the
     * lookup, and the node name is shown in the picker field.
     */
    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        if (requestCode == 3 && resultCode == Activity.RESULT_OK && data != null) {
            orgCode = data.getString("org_code");
            chooseOrgVp.getTextString().set(data.getString("nodeName"));
        }
    }

    /**
     * On success only the displayed org name changes; orgCode is set by the caller. On failure the
     * picker is re-enabled so the user can choose an org by hand.
     */
    public void getOrgSubscription(String orgCode) {
        mOrgSubscription = RemoteDataHelper.orgPublicInfoObservable(orgCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Org>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        chooseOrgVp.getEnabled().set(true);
                    }

                    @Override
                    public void onNext(Org org) {
                        chooseOrgVp.getTextString().set(org.getOrgName());
                    }
                });
    }

    /**
     * Looks up the typed account. The org code is attached only in type 3; in type 4 otherParams
     * stays null. The account text is passed exactly as entered.
     */
    public void complete() {
        mAccountRegisterSubscription = Observable
                .create(new Observable.OnSubscribe<User>() {
                    @Override
                    public void call(Subscriber<? super User> subscriber) {
                        Map<String, Object> otherParams = null;
                        try {
                            if (loginNameType == 3) {
                                otherParams = OtherParamsBuilder.create().withOrgCode(orgCode).build();
                            }
                            User user = NdUc.getIAccountManager().getAccountPublicInfo(orgAccountVp
                                            .getTextString().get(),
                                    otherParams);
                            subscriber.onNext(user);
                            subscriber.onCompleted();
                        } catch (NdUcSdkException e) {
                            subscriber.onError(e);
                        }

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {
                    }

                    // nduc_job_number_not_register is the fallback message. An NdUcSdkException's
                    // error code is mapped through UcErrorCodeUtil, which gets that fallback id
                    // for codes it cannot map. Any other exception shows the fallback.
                    @Override
                    public void onError(Throwable e) {
                        int id = R.string.nduc_job_number_not_register;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            id = UcErrorCodeUtil.getMessageId(errorCode, id);
                        }
                        toast(id);
                    }

                    // A bound mobile (status 1) takes precedence over email, so a user with both
                    // is sent to the mobile flow. Example: with progress 1 and maxProgress 3, the
                    // next fragment is step 2 of 3. Both branches pass the same user, org and
                    // account data; only the action id differs.
                    @Override
                    public void onNext(User user) {
                        if (user.getMobileStatus() == 1) {
                            SendVerificationCodeFragment fragment = SendVerificationCodeFragment.newInstance
                                    (NdUcResetPasswordActivity
                                            .ACTION_ID_RESET_PASSWORD_WITH_ORG_BY_MOBILE, progress + 1, maxProgress,
                                            user.getOrgUserCode(),
                                            user.getOrgCode(),
                                            chooseOrgVp.getTextString().get(), user.getMobileStatus(),
                                            user.getEmailStatus(), orgAccountVp.getTextString().get(), loginNameType);

                            switchFragment(fragment);
                        } else if (user.getEmailStatus() == 1) {
                            SendVerificationCodeFragment fragment = SendVerificationCodeFragment.newInstance
                                    (NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_ORG_BY_EMAIL, progress + 1,
                                            maxProgress,
                                            user.getOrgUserCode(), user.getOrgCode(), chooseOrgVp.getTextString().get(),
                                            user.getMobileStatus(),
                                            user.getEmailStatus(), orgAccountVp.getTextString().get(), loginNameType);
                            switchFragment(fragment);
                        } else {
                            // Neither mobile nor email is bound, so the code cannot be sent and
                            // the user is pointed to other help.
                            showUnBoundDialog();
                        }
                    }
                });
    }

    /**
     * With no configured hotline the dialog only offers Cancel. Otherwise the hotline is put into
     * the message, and the positive button opens the dialer with a tel: URI.
     */
    private void showUnBoundDialog() {
        final String hotLine = ConfigPropertyHelper.getConsumerHotline();
        if (TextUtils.isEmpty(hotLine)) {
            showDialog(DialogMldHandler.Builder.create()
                    .withTitle(R.string.nduc_important_tip)
                    .withMsg(R.string.nduc_unbound_authentication_mode_tip)
                    .withNegativeButton(R.string.nduc_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .build());
        } else {
            DialogMldHandler.Builder builder = DialogMldHandler.Builder.create()
                    .withTitle(R.string.nduc_important_tip)
                    .withMsg(String.format(getResources().getString(R.string
                            .nduc_reset_password_people_representations_tip), hotLine))
                    .withPositiveButton(R.string.nduc_reset_password_people_representations,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Any exception from starting the dial screen is logged as a
                                    // warning instead of escaping the click handler.
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        Uri data = Uri.parse("tel:" + hotLine);
                                        intent.setData(data);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        Logger.w(TAG, e.getMessage());
                                    }
                                }
                            })
                    .withNegativeButton(R.string.nduc_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

            showDialog(builder.build());
        }
    }

    /**
     * The picker opens only when no single org code is configured; in that case the picker is also
     * disabled by init. Its result returns through onResult under request code 3.
     */
    public void chooseOrg() {
        if (TextUtils.isEmpty(ConfigPropertyHelper.getOnlyOrgCode())) {
            startActivityForResult(3, NdUcChooseOrgActivity.class, null, getThis());
        }
    }

    /**
     * Shows the items built in init. With no configured modes the list is empty.
     */
    public void chooseOrgAccountType() {
        showBottomSheetDialog(mBottomSheetDialogItems);
    }

    /**
     * Any value other than 3 is treated as the 101-account type. The label, picker visibility and
     * input hint are all switched together, and then the button state is re-checked because the
     * org-code rule depends on the type.
     */
    private void setOrgAccountType(int loginNameType) {
        this.loginNameType = loginNameType;
        String orgAccountTypeText = getResources()
                .getString(this.loginNameType == 3? R.string.nduc_org_account_code : R
                        .string.nduc_org_account_101);
        orgAccountTypeVp.getTextString().set(orgAccountTypeText);
        chooseOrgVp.getVisibility().set(this.loginNameType == 3 ? View.VISIBLE : View.GONE);
        orgAccountVp.getHint().set(this.loginNameType == 3? R.string.nduc_please_input_org_code : R.string
                .nduc_101_account_login_acount_input_hint);
        setCompleteEnabled();
    }

    /**
     * Example: type 3, orgCode empty, account "abc" gives disabled; type 3 with an org code and
     * "abc" gives enabled; type 4 with "abc" gives enabled; an empty account always gives
     * disabled.
     */
    private void setCompleteEnabled() {
        String account = orgAccountVp.getTextString().get();
        if (this.loginNameType == 3 && TextUtils.isEmpty(orgCode)) {
            completeButtonVp.getEnabled().set(false);
        } else if (!TextUtils.isEmpty(account)) {
            completeButtonVp.getEnabled().set(true);
        } else {
            completeButtonVp.getEnabled().set(false);
        }
    }

    /**
     * Cancels both requests so their callbacks do not update this view model after it is cleared.
     */
    @Override
    protected void onCleared() {
        CommonUtils.unsubscribe(mOrgSubscription);
        CommonUtils.unsubscribe(mAccountRegisterSubscription);
    }

    public CommonViewParams getSubtitleVp() {
        return subtitleVp;
    }

    public CommonViewParams getCompleteButtonVp() {
        return completeButtonVp;
    }

    public CommonViewParams getOrgAccountVp() {
        return orgAccountVp;
    }

    public CommonViewParams getChooseOrgVp() {
        return chooseOrgVp;
    }

    public CommonViewParams getOrgAccountTypeVp() {
        return orgAccountTypeVp;
    }

    /**
     * Exposed so the layout can attach the watchers; each one triggers the same enable check.
     */
    public TextWatcherAdapter getChooseOrgTextWatcher() {
        return chooseOrgTextWatcher;
    }

    public TextWatcherAdapter getAccountTextWatcher() {
        return accountTextWatcher;
    }

    /**
     * Step values passed to the next step and exposed for display.
     */
    public int getProgress() {
        return progress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }
}
