/*
 * Drives one account input field whose rules depend on one of five input modes: mobile, email,
 * mixed mobile-or-email, org user code, or a 101 account. The Builder collects options into a P
 * holder, and build() passes it to init. For the first three modes init reads the region and email
 * config, and for every mode it sets the hint, input type, region-code visibility and org-selector
 * visibility. After that, the text watchers and activity results re-run isContentEnable and pass
 * its verdict to the caller's OnEnableChangedListener. Losing focus can start a remote lookup that
 * offers a register-or-reinput dialog for an unknown account.
 */
package com.nd.sdp.uc.nduc.model;

import android.app.Activity;
import android.content.DialogInterface;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.model.base.BaseModel;
import com.nd.sdp.uc.nduc.ui.activity.UcChooseRegionCodeActivity;
import com.nd.sdp.uc.nduc.util.ClickUtils;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.nduc.util.RegionCodeUtil;
import com.nd.sdp.uc.nduc.util.ValidatorUtil;
import com.nd.sdp.uc.nduc.view.activity.NdUcChooseOrgActivity;
import com.nd.sdp.uc.nduc.view.register.NdUcRegisterActivity;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.bean.Org;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 手机号或邮箱输入框 MLD
 */
public class MobileOrEmailInputModel extends BaseModel {

    /**
     * Mode values are stored in P.inputMode and switched on by init, isContentEnable and the input
     * listeners; any other value, including the default 0, matches no case.
     */
    public static final int INPUT_MODE_MOBILE = 1;
    public static final int INPUT_MODE_EMAIL = 2;
    public static final int INPUT_MODE_MIXED = 3;
    public static final int INPUT_MODE_ORG_USER_CODE = 4;
    public static final int INPUT_MODE_ACCOUNT_101 = 5;

    private static final String TAG = MobileOrEmailInputModel.class.getSimpleName();
    /**
     * Filled by readConfig, so it stays null in the org user code and 101 account modes.
     */
    private String mEmailSuffix;
    /**
     * Also filled by readConfig; it stays false in those two modes, so mobile validation there
     * runs without region support.
     */
    private boolean mOpenInternationalization;
    /**
     * Assigned only in init, so a model from the controller-only constructor has no P.
     */
    private P mP;

    /**
     * Observable view state for the org selector, the region code and the input box, exposed
     * through the public getters; most logic reads and writes their text and visibility instead of
     * keeping separate fields.
     */
    private CommonViewParams mVpOrgSelector = new CommonViewParams();
    private CommonViewParams mVpMobileRegionCode = new CommonViewParams();
    private CommonViewParams mVpInput = new CommonViewParams();

    /**
     * A fresh ObservableInt holds 0, which is View.VISIBLE, so models built from P are shown and
     * only the controller-only constructor hides the module.
     */
    private ObservableInt mVisibility = new ObservableInt();

    /**
     * 仅带控制器的构造，模块默认隐藏
     */
    public MobileOrEmailInputModel(MldController mldController) {
        // No P is stored and init does not run, so no mode, hint or region setup happens for this
        // model.
        super(mldController);
        mVisibility.set(View.GONE);
    }

    public MobileOrEmailInputModel(P params) {
        super(params.mldController);
        // init must run here because the watchers and listeners read mP on every event.
        init(params);
    }

    public static class Builder {
        private P mP;

        /**
         * Private so that instances come from create(); every setter writes into one P and returns
         * this for chaining, and build() hands that same P to the model.
         */
        private Builder(MldController mldController) {
            mP = new P();
            mP.mldController = mldController;
        }

        public Builder withInput(String input) {
            mP.input = input;
            return this;
        }

        public Builder withMobileRegionCode(String mobileRegionCode) {
            mP.mobileRegionCode = mobileRegionCode;
            return this;
        }

        public Builder withInputMode(int mode) {
            mP.inputMode = mode;
            return this;
        }

        public Builder checkUnregistered(boolean check) {
            mP.checkUnregistered = check;
            return this;
        }

        public Builder setOnEnableChangedListener(OnEnableChangedListener onEnableChangedListener) {
            mP.onEnableChangedListener = onEnableChangedListener;
            return this;
        }

        public Builder setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
            mP.onFocusChangeListener = onFocusChangeListener;
            return this;
        }

        public static Builder create(MldController mldController){
            return new Builder(mldController);
        }

        /**
         * Returns a hidden model with no options, for screens that must bind the module but not
         * show it.
         */
        public static MobileOrEmailInputModel buildGoneModel(MldController mldController) {
            return new MobileOrEmailInputModel(mldController);
        }

        public MobileOrEmailInputModel build() {
            return new MobileOrEmailInputModel(mP);
        }
    }

    /**
     * Plain holder of builder options; unset fields keep Java defaults (null, 0, false), so
     * checkUnregistered is off and inputMode matches no mode unless set.
     */
    private static class P {
        private String input;
        private String mobileRegionCode;
        private int inputMode;
        private OnEnableChangedListener onEnableChangedListener;
        private View.OnFocusChangeListener onFocusChangeListener;
        private boolean checkUnregistered;
        private MldController mldController;
    }

    /**
     * The single path by which enable-state changes reach the caller; with no listener the update
     * is dropped.
     */
    private void notifyEnableChangedListener(boolean enable) {
        if (mP.onEnableChangedListener != null) {
            mP.onEnableChangedListener.onEnableChanged(enable);
        }
    }

    /**
     * Created lazily by getOrgSelectorTextWatcher.
     */
    private TextWatcherAdapter mOrgSelectorTextWatcher;

    private TextWatcherAdapter mInputTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            // Re-evaluated on every edit so the caller's state tracks the content.
            notifyEnableChangedListener(isContentEnable());

            if (mP.inputMode == INPUT_MODE_MIXED && openInternationalization()) {

                // With region support in mixed mode, the region code appears once the text is all
                // digits and at least four long: "1380" shows it, while "138" or "ab12" set it
                // INVISIBLE rather than GONE.
                boolean isNumber = ValidatorUtil.isNumbers(s);
                // 手机号模式, 切换手机号区号显隐
                setMobileRegionViewsVisibility(isNumber && s.length() >= 4 ? View.VISIBLE : View.INVISIBLE);
            }
        }
    };

    private View.OnFocusChangeListener mInputFocusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View view, boolean hasFocus) {

            // The caller's listener runs first, on both gaining and losing focus.
            if (mP.onFocusChangeListener != null) {
                mP.onFocusChangeListener.onFocusChange(view, hasFocus);
            }

            // 失去焦点处理
            if (!hasFocus) {
                // 检查是否注册
                String account = "";
                // Only mobile and mixed modes are checked; in every other mode, or with
                // checkUnregistered off, account stays empty and no lookup is made.
                if (mP.checkUnregistered) {
                    if (mP.inputMode == INPUT_MODE_MOBILE) {
                        account = getValidMobileAccount();

                    } else if (mP.inputMode == INPUT_MODE_MIXED) {
                        account = getValidAccount();
                    }
                }

                // An empty result also means the text failed validation, so malformed input never
                // reaches the lookup.
                if (!TextUtils.isEmpty(account)) {
                    check(account);
                }
            }

        }
    };

    private void check(final String account) {

        // Queries existence on the IO scheduler and delivers on the main thread, where the dialog
        // can be shown; completion and errors are ignored, so a failed lookup shows nothing.
        RemoteDataHelper
                .accountExistObservable(account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean exist) {

                        // checkUnregistered is read again when the reply arrives.
                        if (!exist && mP.checkUnregistered) {
                            showAccountUnregisterDialog();
                        }
                    }
                });
    }

    /**
     * All-digit text takes the mobile path and anything else the email path; each returns an empty
     * string when invalid.
     */
    private String getValidAccount() {

        boolean isNumber = ValidatorUtil.isNumbers(getAccount());

        return isNumber ? getValidMobileAccount() : getValidEmailAccount();
    }

    private String getValidMobileAccount() {

        String validMobileAccount = "";

        String mobile = getAccount();
        if (!TextUtils.isEmpty(mobile)) {
            String mobileRegionCode = getMobileRegionCode();
            boolean isMobile = ValidatorUtil.isValidMobile(mobile, mOpenInternationalization, mobileRegionCode);

            if (isMobile) {
                // The region code is prefixed, e.g. "+86" and "13800000000" give "+8613800000000";
                // this combined value is used only for the existence lookup.
                validMobileAccount = mobileRegionCode + mobile;
            }
        }

        return validMobileAccount;
    }

    /**
     * Returns the input unchanged when ValidatorUtil.isEmail accepts it, otherwise an empty
     * string; this path does not use the suffix-based isEmail below.
     */
    private String getValidEmailAccount() {

        String email = getAccount();
        if (!TextUtils.isEmpty(email)) {
            boolean isEmail = ValidatorUtil.isEmail(email);

            if (!isEmail) {
                email = "";
            }

        } else {
            email = "";
        }

        return email;
    }

    public void showAccountUnregisterDialog() {

        // The dialog uses the raw text without the region prefix, and it tells mobile from email
        // by the digits-only test, as getValidAccount does.
        final String account = getAccount();

        final boolean isMobile = ValidatorUtil.isNumbers(account);

        int resId = isMobile ? R.string.nduc_unregister_mobile_message : R.string.nduc_unregister_email_message;

        // The resource string receives the account as its format argument.
        String msg = String.format(getResources().getString(resId), account);

        DialogMldHandler.Builder builder = DialogMldHandler.Builder.create()
                .withMsg(msg)
                .withPositiveButton(R.string.nduc_register, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Bundle bundle;

                        // Registration opens preset either for mobile, with the current region
                        // code, or for email, and the account is prefilled.
                        if (isMobile) {
                            bundle = BundleHelper.create()
                                    .withActionId(NdUcRegisterActivity.ACTION_ID_REGISTER_BY_MOBILE)
                                    .withMobile(account)
                                    .withMobileRegionCode(getMobileRegionCode())
                                    .build();

                        } else {
                            bundle = BundleHelper.create().withActionId(NdUcRegisterActivity.ACTION_ID_REGISTER_BY_EMAIL)
                                    .withEmail(account)
                                    .build();

                        }

                        // Request code 6, with this model receiving the result.
                        startActivityForResult(6, NdUcRegisterActivity.class, bundle, MobileOrEmailInputModel.this);
                    }
                })
                .withNegativeButton(R.string.nduc_reinput, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Re-input puts focus back in the field so the user can correct it.
                        resetFocus();
                    }
                });

        showDialog(builder.build());
    }

    private void resetFocus() {
        // Setting false first makes the value change, so observers of the flag see a new true even
        // when it was already true.
        mVpInput.getRequestFocus().set(false);
        mVpInput.getRequestFocus().set(true);
    }

    /**
     * 初始化
     */
    private void init(P params) {
        mP = params;
        // Modes 1 to 3 call readConfig() first, because the visibility and validation below depend
        // on mOpenInternationalization. Only the org user code mode shows the org selector.
        mVpOrgSelector.getVisibility().set(View.GONE);
        switch (params.inputMode) {
            case INPUT_MODE_MOBILE:
                readConfig();

                setInput(params.input);
                setInputType(InputType.TYPE_CLASS_NUMBER);

                setHint(R.string.nduc_input_mobile_number);

                // Both branches apply the region code, so getMobileRegionCode returns a value for
                // validation and the lookup even while the region views are GONE.
                boolean b = openInternationalization();
                if (b) {
                    setMobileRegionViewsVisibility(View.VISIBLE);
                    setMobileRegionNameAndCode(params.mobileRegionCode);

                } else {
                    setMobileRegionViewsVisibility(View.GONE);
                    setMobileRegionNameAndCode(params.mobileRegionCode);
                }
                break;

            case INPUT_MODE_EMAIL:
                readConfig();

                setInput(params.input);
                setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                setHint(R.string.nduc_input_email);
                setMobileRegionViewsVisibility(View.GONE);
                break;

            case INPUT_MODE_MIXED:
                readConfig();
                // With region support the region views start INVISIBLE and the input watcher
                // toggles them; without it they stay GONE.
                setMobileRegionViewsVisibility(openInternationalization() ? View.INVISIBLE : View.GONE);

                setInput(params.input);
                // A text keyboard is used because the field must accept letters for email as well
                // as digits.
                setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                setHint(R.string.nduc_please_input_mobile_or_email);
                setMobileRegionNameAndCode(params.mobileRegionCode);
                break;

            // Neither readConfig nor setInput runs here, so params.input is not applied and
            // internationalization stays off.
            case INPUT_MODE_ORG_USER_CODE:
                setHint(R.string.nduc_please_input_org_code);
                setInputType(InputType.TYPE_CLASS_TEXT);
                mVpOrgSelector.getVisibility().set(View.VISIBLE);
                initOrgSelector();
                break;

            // This mode also skips setInput and falls through into default, which only breaks.
            case INPUT_MODE_ACCOUNT_101:
                setHint(R.string.nduc_101_account_login_acount_input_hint);
                setInputType(InputType.TYPE_CLASS_TEXT);
            default:
                break;
        }
    }

    /**
     * Comes from the configured only-org code or from the org picker; mOrgId stays 0 until the org
     * info lookup or the picker supplies one.
     */
    private String mOrgCode;
    private long mOrgId;

    private void initOrgSelector(){
        mOrgCode = ConfigPropertyHelper.getOnlyOrgCode();
        // With no configured org code the user must pick, so the selector is enabled. Otherwise
        // the public info of that org fills in the name and id, and only a failed lookup enables
        // picking.
        if(TextUtils.isEmpty(mOrgCode)){
            mVpOrgSelector.getEnabled().set(true);

        }else{
            RemoteDataHelper.orgPublicInfoObservable(mOrgCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Org>() {
                        @Override
                        public void call(Org org) {
                            mOrgId = org.getOrgId();
                            // The org name set here also satisfies the org half of
                            // isContentEnable.
                            mVpOrgSelector.getTextString().set(org.getOrgName());
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            //获取组织号,如果获取失败,应该由用户去主动选择
                            Logger.w(TAG, "获取组织信息失败，显示");
                            mVpOrgSelector.getEnabled().set(true);
                        }
                    });
        }
    }



    public String getOrgName(){
        return mVpOrgSelector.getTextString().get();
    }

    public String getOrgCode(){
        return mOrgCode;
    }

    public long getOrgId(){
        return mOrgId;
    }

    private void setInputType(int inputType) {
        mVpInput.getInputType().set(inputType);
    }

    /**
     * Created once and reused. Org mode is enabled only when both the input and the org name are
     * present, so changes to the org name must re-run the check too.
     */
    public TextWatcherAdapter getOrgSelectorTextWatcher(){
        if(mOrgSelectorTextWatcher == null){
            mOrgSelectorTextWatcher = new TextWatcherAdapter() {
                @Override
                public void afterTextChanged(Editable s) {
                    notifyEnableChangedListener(isContentEnable());
                }
            };
        }
        return mOrgSelectorTextWatcher;
    }

    private void setMobileRegionNameAndCode(String mobileRegionCode) {
        // Fallback chain: the given code, then RegionCodeUtil.getRegionCodeStr(), then "+86"; e.g.
        // null together with an empty util result yields "+86".
        if (TextUtils.isEmpty(mobileRegionCode)){

            mobileRegionCode = RegionCodeUtil.getRegionCodeStr();
            if (TextUtils.isEmpty(mobileRegionCode)) {
                mobileRegionCode = "+86";
            }
        }

        mVpMobileRegionCode.getTextString().set(mobileRegionCode);
    }

    private void setMobileRegionViewsVisibility(int visibility) {
        mVpMobileRegionCode.getVisibility().set(visibility);
    }

    /**
     * Called before any visibility or validation step in the first three modes.
     */
    private void readConfig() {
        mEmailSuffix = ConfigPropertyHelper.getEmailSuffix();
        mOpenInternationalization = ConfigPropertyHelper.openMobileRegion();
    }

    public void chooseMobileRegion() {

        if (!ClickUtils.isAllowClick()){
            Logger.w(TAG, "Not allow to click!!!");
            return;
        }

        // Request code 2 matches the region branch of onResult; unlike chooseOrg, this is gated by
        // ClickUtils.isAllowClick.
        startActivityForResult(2, UcChooseRegionCodeActivity.class, null, this);
    }


    public void chooseOrg(){
        // Request code 3 is handled by the org branch of onResult; there is no click gate here.
        startActivityForResult(3, NdUcChooseOrgActivity.class, null, this);
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        // The region result needs both a positive code and a non-empty display name, so RegionCode
        // 0 is ignored; only the code is kept, turned into text by RegionCodeUtil.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }

                int regionCode = data.getInt("RegionCode", 0);
                String regionEnglishName = data.getString("RegionDisplayName");
                if (regionCode <= 0 || TextUtils.isEmpty(regionEnglishName)) {
                    return;
                }

                mVpMobileRegionCode.getTextString().set(RegionCodeUtil.getRegionCodeStr(regionCode));

                // The region affects mobile validity, so the enable state is recomputed.
                notifyEnableChangedListener(isContentEnable());
            }
        }else if(requestCode == 3 && resultCode == Activity.RESULT_OK){
            if(data == null){
                return;
            }
            // An empty org_code leaves the previous choice untouched; otherwise code, name and id
            // are replaced together, and getLong gives 0 when nodeId is absent.
            String orgCodeInfo = data.getString("org_code");
            if(!TextUtils.isEmpty(orgCodeInfo)){
                mOrgCode = orgCodeInfo;
                mVpOrgSelector.getTextString().set(data.getString("nodeName"));
                mOrgId = data.getLong("nodeId");
            }
        }
    }

    public CommonViewParams getVpMobileRegionCode() {
        return mVpMobileRegionCode;
    }

    public CommonViewParams getVpOrgSelector() {
        return mVpOrgSelector;
    }

    public CommonViewParams getVpInput() {
        return mVpInput;
    }

    public TextWatcherAdapter getInputTextWatcher() {
        return mInputTextWatcher;
    }

    public View.OnFocusChangeListener getInputFocusChangeListener() {
        return mInputFocusChangeListener;
    }

    public String getEmailSuffix() {
        return mEmailSuffix;
    }

    public boolean openInternationalization() {
        return mOpenInternationalization;
    }

    public boolean isRtl() {
        return CommonUtils.isRtl();
    }

    /**
     * Raw input text, without the region code.
     */
    public String getAccount() {
        String text = mVpInput.getTextString().get();
        return text;
    }

    public String getMobileRegionCode() {
        return mVpMobileRegionCode.getTextString().get();
    }

    /**
     * Same false-then-true toggle as resetFocus.
     */
    public void setFocus() {

        mVpInput.getRequestFocus().set(false);
        mVpInput.getRequestFocus().set(true);

    }

    /**
     * Empty text is never enabled.
     */
    public boolean isContentEnable() {
        boolean isEnable = false;

        String content = mVpInput.getTextString().get();

        if (!TextUtils.isEmpty(content)) {
        } else {
            return false;
        }

        // Each mode checks its own format; modes outside the five leave isEnable false.
        switch (mP.inputMode) {
            case INPUT_MODE_MOBILE:
                isEnable = isMobile(content);
                break;

            case INPUT_MODE_EMAIL:
                isEnable = isEmail(content);
                break;

            case INPUT_MODE_MIXED:
                boolean isNumber = ValidatorUtil.isNumbers(content);

                isEnable = isNumber ? isMobile(content) : isEmail(content);
                break;

            // Both the input and the org name shown in the selector must be non-empty.
            case INPUT_MODE_ORG_USER_CODE:
                isEnable = !TextUtils.isEmpty(content) && !TextUtils.isEmpty(mVpOrgSelector.getTextString().get());
                break;

            case INPUT_MODE_ACCOUNT_101:
                // Here isValidMobile takes only the text, with no region. Text it accepts as a
                // mobile disables the state, and for any other text the 101 account format
                // decides.
                boolean validMobile = ValidatorUtil.isValidMobile(content);
                // 不是手机号则检查101账号格式
                if (!validMobile) {

                    if (ValidatorUtil.isValidAccount101(content)) {
                        isEnable = true;
                    } else {
                        isEnable = false;
                    }
                } else {
                    isEnable = false;
                }
                break;

            default:
                break;
        }

        return isEnable;
    }

    /**
     * Validates against the region code currently shown and the config switch, so changing the
     * region can change the result.
     */
    private boolean isMobile(String content) {
        String mobileRegionCode = mVpMobileRegionCode.getTextString().get();
        return ValidatorUtil.isValidMobile(content, mOpenInternationalization, mobileRegionCode);
    }

    private boolean isEmail(String content) {
        boolean isEmail = false;
        if (content.contains("@")) {
            String[] splitStr = content.split("@");
            if (splitStr.length == 2 && !TextUtils.isEmpty(splitStr[0])) {
                isEmail = ValidatorUtil.isEmailSuffix(splitStr[1]);
            }
        }

        return isEmail;
    }

    /**
     * The field is set at construction, so the null branch only rebuilds a hidden one.
     */
    public ObservableInt getVisibility() {
        if (mVisibility == null) {
            mVisibility = new ObservableInt();
            mVisibility.set(View.GONE);
        }
        return mVisibility;
    }

    /**
     * Takes a string resource id.
     */
    public void setHint(int resId) {
        mVpInput.getHint().set(resId);
    }

    private void setInput(String input) {
        mVpInput.getTextString().set(input);
    }

    /**
     * Sets an empty string rather than null.
     */
    public void clearInput() {
        mVpInput.getTextString().set("");
    }

}
