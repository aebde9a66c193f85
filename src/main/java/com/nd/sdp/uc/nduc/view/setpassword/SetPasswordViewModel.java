/*
 * Holds the observable state of the password-setting screen: six CommonViewParams objects that the
 * layout binds to, plus a progress pair. A text watcher checks each edit of the password against
 * length, space and composition rules. It shows a pass or fail icon for each rule and enables the
 * complete button only when both pass. Protected helpers set subtitle, tip and button state, build
 * highlighted tip text, open an agreement dialog and lazily create a LoginCheckModel. The dialog
 * and the LoginCheckModel are built on the controller from getMldController().
 */
package com.nd.sdp.uc.nduc.view.setpassword;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.model.LoginCheckModel;
import com.nd.sdp.uc.nduc.model.agreement.AMBindPersonAccount;
import com.nd.sdp.uc.nduc.model.agreement.AgreementModule;
import com.nd.sdp.uc.nduc.util.SpanUtil;
import com.nd.sdp.uc.nduc.util.ValidatorUtil;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;

public class SetPasswordViewModel extends BaseViewModel {
    private static final String TAG = SetPasswordViewModel.class.getSimpleName();

    /**
     * Both progress fields stay 0 until initProgressBar is called.
     */
    private int mProgress;
    private int mMaxProgress;

    private CommonViewParams mVpSubtitle = new CommonViewParams();
    private CommonViewParams mVpTip = new CommonViewParams();
    private CommonViewParams mVpPasswordInput = new CommonViewParams();
    private CommonViewParams mVpLengthTip = new CommonViewParams();
    private CommonViewParams mVpComposeTip = new CommonViewParams();
    private CommonViewParams mVpComplete = new CommonViewParams();

    private LoginCheckModel mLoginCheckModel;

    public SetPasswordViewModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    protected void initProgressBar(int progress, int maxProgress) {
        mProgress = progress;
        mMaxProgress = maxProgress;
    }


    /**********************************
     * UI
     **********************************/
    protected void setSubtitleVisibility(int visibility) {
        mVpSubtitle.getVisibility().set(visibility);
    }

    protected void setSubtitleText(int subTitle) {
        mVpSubtitle.getText().set(subTitle);
    }

    protected void setTipVisibility(int visibility) {
        mVpTip.getVisibility().set(visibility);
    }

    protected void setTipText(CharSequence tip) {
        mVpTip.getTextCharSequence().set(tip);
    }

    protected void setPasswordInputVisibility(int visibility) {
        mVpPasswordInput.getVisibility().set(visibility);
    }

    /**
     * This returns the string held in the password input params' text field, which is where the
     * bound input is read from.
     */
    protected String getPasswrod() {
        return mVpPasswordInput.getTextString().get();
    }

    protected void setCompleteVisibility(int visibility) {
        mVpComplete.getVisibility().set(visibility);
    }

    protected void setCompleteText(int completeText) {
        mVpComplete.getText().set(completeText);
    }

    public void onComplete() {
    }

    /**********************************
     * AgreementModel
     **********************************/
    protected void showAgreementDialog(AgreementModule.OnShowAgreementDialogListener listener) {
        // A new AMBindPersonAccount is built on every call, using this view model's controller.
        AgreementModule agreementModule = new AMBindPersonAccount(getMldController());
        agreementModule.showAgreementDialog(listener);
    }

    /**********************************
     * Span
     **********************************/
    protected CharSequence getTipCharSequence(String tip) {
        // This fills the reset-password tip string resource and colours the given tip text within
        // it blue.
        return SpanUtil.spanOneMatchTextWithColor(R.string.nduc_reset_password_tip, tip, R.color.skin_nd_uc_text_blue);
    }

    protected CharSequence getOrgTipCharSequence(String org, String userId) {
        // This is the organisation form of the tip: both org and userId are coloured blue inside a
        // separate string resource.
        return SpanUtil.spanMatchTextsWithColor(R.string.nduc_reset_password_tip_org, R.color.skin_nd_uc_text_blue, org, userId);
    }

    /**********************************
     * Model
     **********************************/
    protected LoginCheckModel getLoginCheckModel() {
        // The model is created on first use and reused afterwards, so every caller shares one
        // LoginCheckModel on the same controller.
        if (mLoginCheckModel == null) {
            mLoginCheckModel = new LoginCheckModel(getMldController());
        }
        return mLoginCheckModel;
    }

    /**********************************
     * 属性
     **********************************/
    public int getProgress() {
        return mProgress;
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    public CommonViewParams getVpSubtitle() {
        return mVpSubtitle;
    }

    public CommonViewParams getVpTip() {
        return mVpTip;
    }

    public CommonViewParams getVpPasswordInput() {
        return mVpPasswordInput;
    }

    public CommonViewParams getVpLengthTip() {
        return mVpLengthTip;
    }

    public CommonViewParams getVpComposeTip() {
        return mVpComposeTip;
    }

    public CommonViewParams getVpComplete() {
        return mVpComplete;
    }

    public int getActionId() {
        // mActionId is inherited from BaseViewModel; this class reads it but never assigns it.
        return mActionId;
    }

    /**********************************
     * Input
     **********************************/
    public TextWatcherAdapter getTextWatcherAdapter() {
        return textWatcherAdapter;
    }

    /**
     * The watcher is a field initialiser, so it exists before the constructor body runs and
     * getTextWatcherAdapter returns it once construction finishes.
     */
    private TextWatcherAdapter textWatcherAdapter = new TextWatcherAdapter() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty or null input hides both rule tips and disables complete, so no fail icons
            // appear before the user types.
            if (TextUtils.isEmpty(s)) {
                mVpLengthTip.getVisibility().set(View.GONE);
                mVpComposeTip.getVisibility().set(View.GONE);
                mVpComplete.getEnabled().set(false);
            } else {
                mVpLengthTip.getVisibility().set(View.VISIBLE);
                mVpComposeTip.getVisibility().set(View.VISIBLE);

                String input = s.toString();
                // A space fails the length rule: "abc 12345" gets the fail length icon even when
                // isPasswordLengthValid accepts its length.
                boolean isLengthValid = ValidatorUtil.isPasswordLengthValid(input) && !ValidatorUtil.containSpace(input);
                boolean isComposeValid = ValidatorUtil.isPasswordComposeValid(input);
                int lengthIconId = isLengthValid ? R.drawable.skin_nduc_success : R.drawable.skin_nduc_fail;
                mVpLengthTip.getDrawable().set(getResources().getDrawable(lengthIconId));
                int composeIconId = isComposeValid ? R.drawable.skin_nduc_success : R.drawable.skin_nduc_fail;
                mVpComposeTip.getDrawable().set(getResources().getDrawable(composeIconId));
                // Complete is enabled only when both rules pass, and every edit recomputes both
                // icons and the button state from the full text.
                mVpComplete.getEnabled().set(isLengthValid && isComposeValid);
            }
        }
    };
}
