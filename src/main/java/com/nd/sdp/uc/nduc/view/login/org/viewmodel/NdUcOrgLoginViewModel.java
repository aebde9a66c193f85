/*
 * Runs a login-or-bind form in one of two modes, chosen by the action id: an org-account login
 * (account, password, org code), or adding a bound org account in a check flow. The constructor
 * stores the action id and the bound-item list, and init() sets the visibility, text, hint and
 * enabled state of the CommonViewParams that the layout binds to. Text watchers recompute whether
 * the button is enabled. complete() then runs orgLogin() or boundByOrgAccount() as RxJava chains
 * on the io scheduler and delivers results on the main thread. The fields orgCode, orgId and
 * identifyCode are filled by init, onResult and the org picker, and the network calls read them;
 * an identify-code error opens the code screen so the user can try again.
 */
package com.nd.sdp.uc.nduc.view.login.org.viewmodel;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.bean.databinding.AccountBound;
import com.nd.sdp.uc.nduc.bean.databinding.ItemTitle;
import com.nd.sdp.uc.nduc.bean.databinding.OrgBound;
import com.nd.sdp.uc.nduc.bean.databinding.UserBound;
import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.listener.OnProvideAgreementStatueListener;
import com.nd.sdp.uc.nduc.model.LoginCheckModel;
import com.nd.sdp.uc.nduc.model.ThirdLoginModel;
import com.nd.sdp.uc.nduc.model.agreement.AMLogin;
import com.nd.sdp.uc.nduc.util.ClickUtils;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.EventAnalyzeUtil;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.activity.NdUcChooseOrgActivity;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.NdUcApplicationResultFragment;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.NdUcBoundOrgListFragment;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.NdUcBindOrgAccountViewModel;
import com.nd.sdp.uc.nduc.view.login.LoginFragment;
import com.nd.sdp.uc.nduc.view.login.person.NdUcPersonLoginFragment;
import com.nd.sdp.uc.nduc.view.login.person.viewmodel.NdUcPersonLoginViewModel;
import com.nd.sdp.uc.nduc.view.login.sms.NdUcSmsLoginFragment;
import com.nd.sdp.uc.nduc.view.login.sms.viewmodel.NdUcSmsLoginViewModel;
import com.nd.sdp.uc.nduc.view.resetpassword.NdUcResetPasswordActivity;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NdUcOrgLoginViewModel extends BaseViewModel {

    /**
     * Copied from the bind view model so that both view models compare against the same id value.
     */
    public static int ACTION_ID_CHECK_BIND_ORG_ACCOUNT = NdUcBindOrgAccountViewModel.ACTION_ID_CHECK_BIND_ORG_ACCOUNT;
    public static int ACTION_ID_ORG_LOGIN = R.id.nd_uc_action_id_login_org;

    private static final String TAG = NdUcOrgLoginViewModel.class.getSimpleName();
    /**
     * Each CommonViewParams holds observable visibility, text, hint, enabled and bias values that
     * the bound layout reads; init() and the mode switchers write them.
     */
    private CommonViewParams subtitleVp = new CommonViewParams();
    private CommonViewParams chooseOrgVp = new CommonViewParams();
    private CommonViewParams mVpBindOrgAccountMode = new CommonViewParams();
    private CommonViewParams orgAccountVp = new CommonViewParams();
    private CommonViewParams passwordVp = new CommonViewParams();
    private CommonViewParams loginButtonVp = new CommonViewParams();
    private CommonViewParams otherLoginVp = new CommonViewParams();
    private CommonViewParams mVpGuestLogin = new CommonViewParams();
    private CommonViewParams forgetPasswordVp = new CommonViewParams();
    private CommonViewParams chooseOtherOrgVp = new CommonViewParams();
    private CommonViewParams joinOrgVp = new CommonViewParams();
    private CommonViewParams joinStatusTipVp = new CommonViewParams();
    /**
     * Holds the tip string (applying or joined) that is shown while joinStatusTipVp is visible.
     */
    private CommonViewParams JoinTipVp = new CommonViewParams();

    /**
     * Bound items (titles, OrgBound, UserBound, AccountBound) taken from the params bean; may be
     * null, and apply() replaces it with a new list when it is empty.
     */
    private List<IDataBindingAdapterItem> data;
    /**
     * Id of the chosen org, 0 when none is chosen; set by the org lookup or the picker result, and
     * read by joinOrg() and the login bundle.
     */
    private long orgId;
    /**
     * Empty or null means no org is chosen; setCompleteEnabled keeps the button disabled in that
     * case unless the bind mode is account_101.
     */
    private String orgCode;
    /**
     * Code returned by the identify-code screen (request 1). Each later login or bind call passes
     * it, and nothing clears it afterwards.
     */
    private String identifyCode;

    private LoginCheckModel mLoginCheckModel;

    private String typeName;
    /**
     * Filled from the picker result only in bind mode.
     */
    private int joinType;
    private String areaCodeLevelOne;
    private String areaCodeLevelTwo;

    private AMLogin agreementModule;
    private ThirdLoginModel thirdLoginModel;

    //自定义绑定
    private TextWatcherAdapter chooseOrgTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            // Re-reads the stored account and password values because this event carries only the
            // org text. onResult assigns orgCode before it sets the org text, so the check sees
            // the new code.
            setCompleteEnabled(orgAccountVp.getTextString().get(), passwordVp.getTextString().get());
        }
    };

    private TextWatcherAdapter accountTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            // Uses the edited text for the account and the stored value for the password.
            setCompleteEnabled(s.toString(), passwordVp.getTextString().get());
        }
    };

    private TextWatcherAdapter passwordTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            // Uses the stored account value and the edited text for the password.
            setCompleteEnabled(orgAccountVp.getTextString().get(), s.toString());
        }
    };

    /**
     * Built on the first onSwitchOtherLogin() call and reused after that.
     */
    private List<Pair<String, OnBottomSheelDialogItemClickListener>> mItems;
    /**
     * Built by chooseBindOrgAccountMode() when empty and reused after that.
     */
    private List<Pair<String, OnBottomSheelDialogItemClickListener>> mBindOrgAccountModeItems;
    /**
     * Is "account_101" or "org_user_code" in bind mode and stays null in login mode, which
     * setCompleteEnabled treats as "not account_101", so an org code is required.
     */
    private String mBindOrgAccountMode;

    /**
     * Set on the main thread when a locked-account login resolves to a suspended time; the view
     * observes it through getAccountSuspendedTime().
     */
    private MutableLiveData<Long> accountSuspendedTime = new MutableLiveData<Long>();

    /**
     * 注意，初始化的时候 data 可能为空
     */
    public NdUcOrgLoginViewModel(NdUcOrgLoginParamsBean paramsBean) {
        // mActionId comes from BaseViewModel and must be set before init(), because init()
        // branches on it.
        mActionId = paramsBean.getActionId();
        data = paramsBean.getData();
        init();
    }

    private void init() {
        if (mActionId == ACTION_ID_ORG_LOGIN) {
            // In login mode the agreement module is initialised; in bind mode it is only
            // constructed.
            agreementModule = new AMLogin(getMldController());
            agreementModule.initAgreement();
            thirdLoginModel = ThirdLoginModel.newInstance(getMldController());
            // The third-party login model asks this listener for consent, and it answers by
            // reading agreementModule on each call.
            thirdLoginModel.setOnProvideAgreementStatueListener(new OnProvideAgreementStatueListener() {
                @Override
                public boolean hasAgreed() {
                    return agreementModule.isAgreementEnable();
                }
            });

            subtitleVp.getVisibility().set(View.VISIBLE);
            loginButtonVp.getText().set(R.string.nduc_login);
            loginButtonVp.getVerticalBias().set(0f);
            chooseOtherOrgVp.getVisibility().set(View.GONE);
            otherLoginVp.getVisibility().set(View.VISIBLE);
            // The guest button follows the component setting; the forget-password and other-login
            // links follow the config helper, which may override the visibility set above.
            mVpGuestLogin.getVisibility().set(UcComponentUtils.isShowGuestBtn() ? View.VISIBLE : View.GONE);
            ConfigPropertyHelper.setForgetPasswordVisibilityByConfig(forgetPasswordVp);
            ConfigPropertyHelper.setOtherLoginVisibilityByConfig(otherLoginVp);
            joinOrgVp.getVisibility().set(View.GONE);
            joinStatusTipVp.getVisibility().set(View.GONE);
            mVpBindOrgAccountMode.getVisibility().set(View.GONE);
            orgAccountVp.getVisibility().set(View.VISIBLE);
            orgAccountVp.getHint().set(R.string.nduc_input_org_account);

            // Decides whether the org picker is editable or locked to a configured org.
            initChooseOrgView();
        } else if (mActionId == ACTION_ID_CHECK_BIND_ORG_ACCOUNT) {
            // Bind mode still creates both models, so their getters return non-null objects in
            // either mode.
            thirdLoginModel = ThirdLoginModel.createGoneThirdLoginModel();
            agreementModule = new AMLogin(getMldController());
            setTitle(R.string.nduc_title_bind_org_account_add);
            subtitleVp.getVisibility().set(View.INVISIBLE);
            loginButtonVp.getText().set(R.string.nduc_complete);
            // Bias 1 here versus 0 in login mode moves the button to the other end of its
            // constraint range.
            loginButtonVp.getVerticalBias().set(1f);
            // The choose-other-org link appears only when there are existing bound items, since
            // chooseBoundOrgAccount() lists exactly this data.
            if (CollectionUtils.isEmpty(data)) {
                chooseOtherOrgVp.getVisibility().set(View.GONE);
            } else {
                chooseOtherOrgVp.getVisibility().set(View.VISIBLE);
            }
            otherLoginVp.getVisibility().set(View.GONE);
            mVpGuestLogin.getVisibility().set(View.GONE);
            forgetPasswordVp.getVisibility().set(View.GONE);
            // In bind mode the org picker is enabled whatever org code is configured.
            chooseOrgVp.getEnabled().set(true);

            List<String> bindOrgAccountModes = ConfigPropertyHelper.getBindOrgAccountModes();
            int size = bindOrgAccountModes.size();
            // An empty mode list throws during construction. Exactly two entries show the mode
            // selector; one entry or more than two keep it hidden.
            if (size == 0) {
                throw new IllegalArgumentException("绑定方式不可为空！");
            } else if (size == 2) {
                mVpBindOrgAccountMode.getVisibility().set(View.VISIBLE);
            }
            // The first entry is the starting mode. For example, ["org_user_code", "account_101"]
            // shows the selector and starts in org_user_code. A value matching neither string gets
            // no mode-specific setup.
            mBindOrgAccountMode = bindOrgAccountModes.get(0);
            if (TextUtils.equals(mBindOrgAccountMode, "account_101")) {
                bindOrgAccountByAccount101();
            } else if (TextUtils.equals(mBindOrgAccountMode, "org_user_code")) {
                bindOrgAccountByOrgUserCode();
            }
        }
    }

    /**
     * Shows the org picker and clears account and password, but keeps orgCode, orgId and the
     * picker text, so an org chosen earlier still counts.
     */
    private void bindOrgAccountByOrgUserCode() {
        orgAccountVp.getHint().set(R.string.nduc_please_input_org_code);
        chooseOrgVp.getVisibility().set(View.VISIBLE);
        orgAccountVp.getTextString().set("");
        passwordVp.getTextString().set("");
        mVpBindOrgAccountMode.getTextString().set(getContext().getString(R.string.nduc_org_account_code));
    }

    /**
     * Hides the picker and the join views and clears orgCode, orgId and every field; in this mode
     * boundByOrgAccount() later resolves the org from the entered account.
     */
    private void bindOrgAccountByAccount101() {
        orgAccountVp.getHint().set(R.string.nduc_101_account_login_acount_input_hint);
        chooseOrgVp.getVisibility().set(View.GONE);// 隐藏选择组织
        joinOrgVp.getVisibility().set(View.GONE);// 加入组织
        joinStatusTipVp.getVisibility().set(View.GONE);// 显示加入状态信息（已申请或已加入）
        orgCode = "";
        orgId = 0;
        orgAccountVp.getTextString().set("");
        chooseOrgVp.getTextString().set("");
        passwordVp.getTextString().set("");
        mVpBindOrgAccountMode.getTextString().set(getContext().getString(R.string.nduc_org_account_101));
    }

    /**
     * 登录页面组织的展示，根据 orgCode 是否存在来判断是否可以选择组织。
     */
    private void initChooseOrgView() {
        // 设置 orgCode
        orgCode = ConfigPropertyHelper.getOnlyOrgCode();
        // With no configured org code the user picks the org; with one, the picker is locked and
        // the org name is fetched.
        if (TextUtils.isEmpty(orgCode)) {
            chooseOrgVp.getEnabled().set(true);
        } else {
            chooseOrgVp.getEnabled().set(false);
            // The fetch runs on io and applies its result on the main thread; the returned
            // subscription is not kept.
            RemoteDataHelper.orgPublicInfoObservable(orgCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Org>() {
                        @Override
                        public void call(Org org) {
                            // orgId is filled only here in this path; until the fetch returns,
                            // orgId stays 0 while orgCode already holds the configured code.
                            orgId = org.getOrgId();
                            chooseOrgVp.getTextString().set(org.getOrgName());
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Logger.w(TAG,"获取组织信息失败，显示");
                            // On failure the picker is re-enabled so the user can choose an org by
                            // hand; orgCode keeps the configured value until a picker result
                            // replaces it.
                            chooseOrgVp.getEnabled().set(true);
                        }
                    });
        }
    }

    /**
     * 处理选择组织、输入验证码及页面切换的返回结果
     */
    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        // Request 3 is the org picker started by chooseOrg(). An empty org_code in the result
        // leaves the previous selection unchanged.
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String orgCodeInfo = data.getString("org_code");
                if (!TextUtils.isEmpty(orgCodeInfo)) {
                    orgCode = orgCodeInfo;
                    chooseOrgVp.getTextString().set(data.getString("nodeName"));
                    orgId = data.getLong("nodeId");
                    // Only bind mode stores the extra picker fields and checks whether the chosen
                    // org is already bound or applied for.
                    if (mActionId == ACTION_ID_CHECK_BIND_ORG_ACCOUNT) {
                        joinType = data.getInt("person_join_type");
                        areaCodeLevelOne = data.getString("area_code_level_one");
                        areaCodeLevelTwo = data.getString("area_code_level_two");
                        typeName = data.getString("type_name");
                        // A null result shows the join button. Otherwise the status tip shows:
                        // true reads applying, false reads joined. For example, an OrgBound with
                        // this id and apply status 1 gives the applying tip.
                        Boolean applying = isApplying(orgId);
                        if (applying == null) {
                            setJoinByJoinStatus(false);
                        } else {
                            setJoinByJoinStatus(true);
                            if (applying) {
                                JoinTipVp.getText().set(R.string.nduc_tip_applying);
                            } else {
                                JoinTipVp.getText().set(R.string.nduc_tip_joined);
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 1) {
            // Request 1 is the identify-code screen. The code is only stored; the user's next
            // complete() or joinOrg() sends it, with no automatic retry.
            if (resultCode == Activity.RESULT_OK && data != null) {
                identifyCode = data.getString("identify_code");
            }
        } else if (requestCode == 5) {
            // Passes RESULT_OK on with a null bundle; any other result code for request 5 is
            // ignored.
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, null);
            }
        }
    }

    /**
     * 判断是否已加入或者正在申请。
     *
     * @param orgId 组织 id
     * @return 非正在申请和加入，返回 null
     */
    private Boolean isApplying(long orgId) {
        // The first item whose org id matches decides the answer. A matching OrgBound returns true
        // for status 1 and false for status 2, and any other status keeps scanning. A matching
        // UserBound returns false. Null or empty data returns null.
        if (!CollectionUtils.isEmpty(data)) {
            for (IDataBindingAdapterItem item : data) {
                if (item instanceof OrgBound) {
                    OrgBound orgBound = (OrgBound) item;
                    if (orgBound.getOrgId() == orgId) {
                        int applyStatus = orgBound.getApplyStatus();
                        if (applyStatus == 1) {
                            return true;
                        } else if (applyStatus == 2) {
                            return false;
                        }
                    }
                } else if (item instanceof UserBound) {
                    UserBound userBound = (UserBound) item;
                    if (userBound.getOrgId() == orgId) {
                        return false;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Called from outside to hide the tip; the join button's visibility is left as it is.
     */
    public void hideJoinStatusTip() {
        joinStatusTipVp.getVisibility().set(View.GONE);
    }

    /**
     * 编辑组织或者账号或密码后，判断是否可以点击完成，默认不可点击
     *
     * @param account  账号
     * @param password 密码
     */
    private void setCompleteEnabled(String account, String password) {
        // Outside account_101 mode (login mode included, where the mode is null) an org code is
        // required; then both account and password must be non-empty. For example, in login mode
        // with orgCode empty, account "a" and password "b", the button stays disabled.
        if (!TextUtils.equals(mBindOrgAccountMode, "account_101") && TextUtils.isEmpty(orgCode)) {
            loginButtonVp.getEnabled().set(false);
        } else {
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
                loginButtonVp.getEnabled().set(true);
            } else {
                loginButtonVp.getEnabled().set(false);
            }
        }
    }

    public void complete() {
        // Throttles repeated taps; a blocked tap does nothing.
        if(!ClickUtils.isAllowClick()){
            return;
        }
        if (mActionId == ACTION_ID_ORG_LOGIN) {
            hideKeyboard();
            // Login needs the agreement checkbox; without it only a toast is shown and no request
            // starts.
            if(!agreementModule.isAgreementEnable()){
                toast(R.string.nduc_agreement_unchecked);
            }else{
                orgLogin();
            }

        } else if (mActionId == ACTION_ID_CHECK_BIND_ORG_ACCOUNT) {
            // Bind mode sends the request with no agreement check.
            boundByOrgAccount();
        }
    }

    private void boundByOrgAccount() {
        showLoadingDialog();
        // The first flatMap produces the pair (org user code, org code). In account_101 mode it
        // looks up the public info of the entered account and takes both values from that user;
        // otherwise it uses the entered text and the chosen orgCode.
        Observable.just(mBindOrgAccountMode)
                .flatMap(new Func1<String, Observable<Pair<String, String>>>() {
                    @Override
                    public Observable<Pair<String, String>> call(String bindOrgAccountMode) {
                        return TextUtils.equals(bindOrgAccountMode, "account_101") ?
                                RemoteDataHelper.getPublicInfoObservable(orgAccountVp.getTextString().get(), "")
                                        .map(new Func1<User, Pair<String, String>>() {
                                            @Override
                                            public Pair<String, String> call(User user) {
                                                return Pair.create(user.getOrgUserCode(), user.getOrgCode());
                                            }
                                        })
                                :
                                Observable.just(Pair.create(orgAccountVp.getTextString().get(), orgCode));
                    }
                })
                .flatMap(new Func1<Pair<String, String>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Pair<String, String> pair) {
                        // The password and identifyCode are read when this step runs on the io
                        // thread, not when complete() is tapped.
                        return RemoteDataHelper.boundByOrgAccountObservable(pair.first, pair.second, passwordVp.getTextString().get(), identifyCode);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        // Success is signalled by completion and emitted items are ignored; the
                        // result carries an empty bundle.
                        dismissLoadingDialog();

                        toast(R.string.nduc_org_bind_success);

                        Bundle bundle = new Bundle();
                        setResult(Activity.RESULT_OK, bundle);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int errorMsg = R.string.nduc_bind_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // When the server wants an identify code, the code screen opens
                            // (request 1) and no toast is shown; the loading dialog is already
                            // dismissed.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                startActivityForResult(1, NdUcIdentifyCodeActivity.class, null, getThis());
                                return;
                            } else {
                                // Error codes without a mapping fall back to nduc_bind_fail, and
                                // errors that are not SDK errors show that default as well.
                                errorMsg = ErrorCodeUtil.getMessageId(errorCode, errorMsg);
                            }
                        }
                        toast(errorMsg);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * Called when joining needs an application: it shows the application result fragment, switches
     * the tip to applying, shows the choose-other-org link, and inserts the pending OrgBound into
     * data.
     */
    private void apply(OrgBound orgBound) {
        switchFragment(NdUcApplicationResultFragment.newInstance(mActionId, chooseOrgVp.getTextString().get()));
        setJoinByJoinStatus(true);
        chooseOtherOrgVp.getVisibility().set(View.VISIBLE);
        JoinTipVp.getText().set(R.string.nduc_tip_applying);

        // update data bind
        if (CollectionUtils.isEmpty(data)) {
            ItemTitle itemTitle = new ItemTitle(R.string.nduc_item_title_org_bound);
            data = new ArrayList<>();
            data.add(itemTitle);
            data.add(orgBound);
        } else {
            // The item at index 1 shows which section is first. If it is an OrgBound, the new one
            // goes in right after the title. If it is a UserBound, a new title and the OrgBound
            // are put in front, so [title, user] becomes [newTitle, orgBound, title, user]. A list
            // of one item, or any other item type, is left unchanged.
            if (data.size() > 1) {
                IDataBindingAdapterItem item = data.get(1);
                if (item instanceof OrgBound) {
                    data.add(1, orgBound);
                } else if (item instanceof UserBound) {
                    ItemTitle itemTitle = new ItemTitle(R.string.nduc_item_title_org_bound);
                    data.add(0, orgBound);
                    data.add(0, itemTitle);
                }
            }
        }
    }

    /**
     * Exactly one of the status tip and the join button is visible: true shows the tip, false
     * shows the button.
     */
    private void setJoinByJoinStatus(boolean join) {
        if (join) {
            joinStatusTipVp.getVisibility().set(View.VISIBLE);
            joinOrgVp.getVisibility().set(View.GONE);
        } else {
            joinStatusTipVp.getVisibility().set(View.GONE);
            joinOrgVp.getVisibility().set(View.VISIBLE);
        }
    }

    /**
     * Clears the selection on every AccountBound before handing the same list, which may be null,
     * to the bound-org list fragment.
     */
    public void chooseBoundOrgAccount() {
        if (!CollectionUtils.isEmpty(data)) {
            for (IDataBindingAdapterItem item : data) {
                if (item instanceof AccountBound) {
                    AccountBound accountBind = (AccountBound) item;
                    accountBind.setIsSelected(false);
                }
            }
        }

        switchFragment(NdUcBoundOrgListFragment.newInstance(mActionId, data));
    }

    /**
     * The login call blocks inside create(), which runs on io. It logs in with account type "org"
     * and the chosen orgCode, and emits a null Long to mark success.
     */
    private void orgLogin() {
        showLoadingDialog();
        Observable.<Long>create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                try {
                    NdUc.getIAuthenticationManager().login(orgAccountVp.getTextString().get(),
                            passwordVp.getTextString().get(),
                            identifyCode,
                            OtherParamsBuilder.create()
                                    .withAccountType("org")
                                    .withOrgCode(orgCode)
                                    .withLoginNameType("org_user_code")
                                    .build());
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends Long>>() {
            @Override
            public Observable<? extends Long> call(Throwable throwable) {
                if (throwable instanceof NdUcSdkException) {
                    String errorCode = ((NdUcSdkException) throwable).getErrorCode();
                    if (ErrorCodeUtil.isAccountLocked(errorCode)) {
                        return requestAccountSuspendedTime();
                    }
                }
                return Observable.error(throwable);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    // Completion needs no handling because onNext and onError already do all the
                    // work.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int errorMsgId = R.string.nduc_login_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                // Opens the identify-code screen instead of showing a toast; the
                                // stored code is used on the next complete().
                                startActivityForResult(1, NdUcIdentifyCodeActivity.class, null, getThis());
                                return;
                            } else {
                                // Login errors use UcErrorCodeUtil and fall back to
                                // nduc_login_fail, unlike the bind paths, which use ErrorCodeUtil.
                                errorMsgId = UcErrorCodeUtil.getMessageId(errorCode, errorMsgId);
                            }
                        }

                        toast(errorMsgId);
                    }

                    @Override
                    public void onNext(Long time) {
                        // A null time comes from the success emission; a non-null time comes from
                        // the locked-account lookup.
                        if (time == null) {
                            EventAnalyzeUtil.completeLoginEvent(mActionId);

                            // Built from the current field values at the time of the callback. The
                            // loading dialog stays open until LoginCheckModel reports success or
                            // failure.
                            Bundle bundle = BundleHelper.create()
                                    .withAccount(orgAccountVp.getTextString().get())
                                    .withPassword(passwordVp.getTextString().get())
                                    .withOrgName(chooseOrgVp.getTextString().get())
                                    .withOrgId(orgId)
                                    .withOrgCode(orgCode)
                                    .withLoginNameType(3)
                                    .build();
                            getLoginCheckModel().startCheckProcess(bundle, new LoginCheckModel.OnLoginCheckListener() {
                                @Override
                                public void onSuccess() {
                                    dismissLoadingDialog();
                                    toast(R.string.nduc_login_success);
                                }

                                @Override
                                public void onFail() {
                                    dismissLoadingDialog();
                                    toast(R.string.nduc_login_fail);
                                }
                            });
                        } else {
                            dismissLoadingDialog();
                            // Only the suspended time is posted here; the view decides how to
                            // present it, and no toast is shown.
                            accountSuspendedTime.setValue(time);
                        }
                    }
                });
    }

    /**
     * fromCallable defers the lookup until subscription, so it runs on the io scheduler set
     * further down the chain.
     */
    private Observable<Long> requestAccountSuspendedTime() {
        return Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // The lookup key joins account and org code with "@": account "1001" and org "abc"
                // give "1001@abc".
                String account = orgAccountVp.getTextString().get() + "@" + orgCode;
                return NdUc.getIAccountManager().getAccountSuspendedTime(account);
            }
        });
    }

    /**
     * 使用组织 id 申请加入组织
     */
    public void joinOrg() {
        // Asks to join the org in orgId. An error code that means an application is needed is
        // replaced by the pending OrgBound for that org, and that item goes to apply().
        showLoadingDialog();
        Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                NdUc.getIAuthenticationManager().joinOrg(orgId, -1L);
                return null;
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<?>>() {
            @Override
            public Observable<?> call(Throwable throwable) {
                if (throwable instanceof NdUcSdkException) {
                    String errorCode = ((NdUcSdkException) throwable).getErrorCode();
                    if (ErrorCodeUtil.needAppliaction(errorCode)) {
                        return getApplyingOrgBound(orgId);
                    }
                }
                return Observable.error(throwable);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object result) {
                        dismissLoadingDialog();
                        // A null result (a plain successful join, or a pending application with no
                        // matching id) takes the else branch and finishes with RESULT_OK.
                        if (result instanceof OrgBound) {
                            apply((OrgBound) result);
                        } else {
                            dismissLoadingDialog();
                            toast(R.string.nduc_org_bind_success);
                            Bundle bundle = new Bundle();
                            setResult(Activity.RESULT_OK, bundle);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        dismissLoadingDialog();
                        int errorMsg = R.string.nduc_org_bind_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                // Same identify-code handling as login: open the code screen, show
                                // no toast, and let the next joinOrg() send the stored code.
                                startActivityForResult(1, NdUcIdentifyCodeActivity.class, null, getThis());
                                return;
                            } else {
                                errorMsg = ErrorCodeUtil.getMessageId(errorCode, errorMsg);
                            }
                        }
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Fetches the applying items while blocking on the subscribing thread, casts each one to
     * OrgBound, and emits the first whose id matches, or null. Any exception, a failed cast
     * included, goes to onError.
     */
    private Observable<OrgBound> getApplyingOrgBound(final long orgId) {
        return Observable.create(new Observable.OnSubscribe<OrgBound>() {
            @Override
            public void call(Subscriber<? super OrgBound> subscriber) {
                try {
                    ArrayList<IDataBindingAdapterItem> applyingItems = RemoteDataHelper.getApplyingItems();
                    OrgBound result = null;
                    for (IDataBindingAdapterItem item : applyingItems) {
                        OrgBound orgBound = (OrgBound) item;
                        if (orgBound.getOrgId() == orgId) {
                            result = orgBound;
                            break;
                        }
                    }
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Each menu entry pairs a label with a click action. This one records an analytics event under
     * the person-login action id, then switches to the person login fragment with empty arguments.
     */
    private Pair<String, OnBottomSheelDialogItemClickListener> getMobileOrEmailLoginItem() {
        String mobileVerifyItem = getResources().getString(R.string.nduc_mobile_or_email_login);
        OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener = new OnBottomSheelDialogItemClickListener() {
            @Override
            public void onItemClick() {
                EventAnalyzeUtil.loginEvent(NdUcPersonLoginViewModel.ACTION_ID_LOGIN_MOBILE_OR_EMAIL);
                switchFragment(
                        NdUcPersonLoginFragment.newInstance(
                                "",
                                ""),
                        false,
                        false);
            }
        };
        return Pair.create(mobileVerifyItem, onBottomSheelDialogItemClickListener);
    }

    /**
     * Records the SMS login event, then switches to the SMS login fragment with empty arguments.
     */
    private Pair<String, OnBottomSheelDialogItemClickListener> getSmsLoginItem() {
        String mobileVerifyItem = getResources().getString(R.string.nduc_sms_login);
        OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener = new OnBottomSheelDialogItemClickListener() {
            @Override
            public void onItemClick() {
                EventAnalyzeUtil.loginEvent(NdUcSmsLoginViewModel.ACTION_ID_LOGIN_SMS);
                switchFragment(NdUcSmsLoginFragment.newInstance("", ""),
                        false,
                        false);
            }
        };
        return Pair.create(mobileVerifyItem, onBottomSheelDialogItemClickListener);
    }

    /**
     * Switches to LoginFragment with argument 4; no analytics event is recorded here.
     */
    private Pair<String, OnBottomSheelDialogItemClickListener> getAccount101LoginItem() {
        String mobileVerifyItem = getResources().getString(R.string.nduc_101_account_login_subtitle);
        OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener = new OnBottomSheelDialogItemClickListener() {
            @Override
            public void onItemClick() {
                switchFragment(LoginFragment.newInstance(4),
                        false,
                        false);
            }
        };
        return Pair.create(mobileVerifyItem, onBottomSheelDialogItemClickListener);
    }

    public void onSwitchOtherLogin() {
        // The list is built once from the configured login modes, in a fixed order (SMS, mobile or
        // email, account 101) whatever the config order. If no mode matches, the empty list is
        // still shown.
        if (mItems == null) {
            mItems = new ArrayList<>();
            String[] loginModes = ConfigPropertyHelper.getLoginModes();
            List<String> loginModeList = CollectionUtils.arrayToList(loginModes);
            if (loginModeList.contains("sms_login")) {
                mItems.add(getSmsLoginItem());
            }
            if (loginModeList.contains("mobile_or_email_login")) {
                mItems.add(getMobileOrEmailLoginItem());
            }
            if (loginModeList.contains("account_101_login")) {
                mItems.add(getAccount101LoginItem());
            }
        }
        showBottomSheetDialog(mItems);
    }

    /**
     * Created on first use with the shared controller and then reused for later login checks.
     */
    private LoginCheckModel getLoginCheckModel(){
        if(mLoginCheckModel == null){
            mLoginCheckModel = new LoginCheckModel(getMldController());
        }
        return mLoginCheckModel;
    }

    public void forgetPassword() {
        startActivity(NdUcResetPasswordActivity.class, null);
    }

    public void chooseOrg() {
        // Request code 3 must match the branch in onResult that reads the picker result.
        startActivityForResult(3, NdUcChooseOrgActivity.class, null, getThis());
    }

    public void chooseBindOrgAccountMode() {
        // Built when the list is null or empty. Each item does nothing if its mode is already
        // active; otherwise it switches mode and resets the fields through the mode's setup
        // method.
        if (CollectionUtils.isEmpty(mBindOrgAccountModeItems)) {
            mBindOrgAccountModeItems = new ArrayList<>();
            String orgUserCode = getResources().getString(R.string.nduc_org_account_code);
            OnBottomSheelDialogItemClickListener orgUserCodeItem = new OnBottomSheelDialogItemClickListener() {
                @Override
                public void onItemClick() {
                    if (!TextUtils.equals(mBindOrgAccountMode, "org_user_code")) {
                        mBindOrgAccountMode = "org_user_code";
                        bindOrgAccountByOrgUserCode();
                    }
                }
            };
            mBindOrgAccountModeItems.add(Pair.create(orgUserCode, orgUserCodeItem));
            String account101 = getResources().getString(R.string.nduc_org_account_101);
            OnBottomSheelDialogItemClickListener account101Item = new OnBottomSheelDialogItemClickListener() {
                @Override
                public void onItemClick() {
                    if (!TextUtils.equals(mBindOrgAccountMode, "account_101")) {
                        mBindOrgAccountMode = "account_101";
                        bindOrgAccountByAccount101();
                    }
                }
            };
            mBindOrgAccountModeItems.add(Pair.create(account101, account101Item));
        }
        showBottomSheetDialog(mBindOrgAccountModeItems);
    }

    /**
     * Getters return the same instances that this view model changes, so the layout sees later
     * updates.
     */
    public CommonViewParams getSubtitleVp() {
        return subtitleVp;
    }

    public CommonViewParams getChooseOrgVp() {
        return chooseOrgVp;
    }

    public CommonViewParams getOrgAccountVp() {
        return orgAccountVp;
    }

    public CommonViewParams getPasswordVp() {
        return passwordVp;
    }

    public CommonViewParams getLoginButtonVp() {
        return loginButtonVp;
    }

    public CommonViewParams getOtherLoginVp() {
        return otherLoginVp;
    }

    public CommonViewParams getVpGuestLogin() {
        return mVpGuestLogin;
    }

    public CommonViewParams getForgetPasswordVp() {
        return forgetPasswordVp;
    }

    public CommonViewParams getChooseOtherOrgVp() {
        return chooseOtherOrgVp;
    }

    public CommonViewParams getJoinOrgVp() {
        return joinOrgVp;
    }

    public CommonViewParams getJoinStatusTipVp() {
        return joinStatusTipVp;
    }

    public CommonViewParams getJoinTipVp() {
        return JoinTipVp;
    }

    public CommonViewParams getVpBindOrgAccountMode() {
        return mVpBindOrgAccountMode;
    }

    public ThirdLoginModel getThirdLoginModel() {
        return thirdLoginModel;
    }

    public AMLogin getAgreementModule() {
        return agreementModule;
    }

    public TextWatcherAdapter getChooseOrgTextWatcher() {
        return chooseOrgTextWatcher;
    }

    public TextWatcherAdapter getAccountTextWatcher() {
        return accountTextWatcher;
    }

    public TextWatcherAdapter getPasswordTextWatcher() {
        return passwordTextWatcher;
    }

    /**
     * Exposes the mutable LiveData itself, so observers read the suspended time posted after a
     * locked-account login.
     */
    public MutableLiveData<Long> getAccountSuspendedTime() {
        return accountSuspendedTime;
    }

    /**
     * Guest login sends no credentials. After the throttle and agreement checks pass, it runs the
     * login-success commands and closes the screen.
     */
    public void onGuestLogin(){
        if(!ClickUtils.isAllowClick()){
            Logger.w(TAG,"Not allow to click!!!");
        }else if(!agreementModule.isAgreementEnable()){
            toast(R.string.nduc_agreement_unchecked);
        }else{
            UcComponentUtils.doLoginSuccessCommands();
            finish();
        }
    }
}
