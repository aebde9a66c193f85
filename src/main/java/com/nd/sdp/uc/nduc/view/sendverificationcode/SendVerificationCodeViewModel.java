/*
 * Holds the state the send-verification-code flows share: holders for the subtitle, tip, complete
 * button and switch link, progress values, a mobile-or-email input model and an optional
 * third-party login model. The layout receives all of these through the public getters once the
 * fragment binds this object. Flow-specific view models shape the screen with the protected
 * setters. They must call one of the input-model initialisers before getMobile, getEmail,
 * getMobileRegionCode or clearInput, since those dereference it. onResult stores an identify code
 * returned for request code 1 and then calls onComplete, while the hotline helpers chain a
 * bottom-sheet item to a dialog that opens the phone dialer.
 */
package com.nd.sdp.uc.nduc.view.sendverificationcode;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.util.Pair;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel;
import com.nd.sdp.uc.nduc.model.ThirdLoginModel;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.smartcan.commons.util.logger.Logger;

public class SendVerificationCodeViewModel extends BaseViewModel {
    private static final String TAG = SendVerificationCodeViewModel.class.getSimpleName();

    /**
     * Each CommonViewParams holds the visibility, text and enabled state for one widget. The
     * protected setters write into these holders rather than replacing them, so the binding keeps
     * observing the same objects.
     */
    private CommonViewParams mVpSubtitle = new CommonViewParams();
    private CommonViewParams mVpTip = new CommonViewParams();
    private MobileOrEmailInputModel mInputModel;
    private CommonViewParams mVpComplete = new CommonViewParams();
    private CommonViewParams mVpSwitch = new CommonViewParams();

    /**
     * Progress values exposed to the layout; both stay 0 until initProgressBar runs.
     */
    private int mProgress;
    private int mMaxProgress;

    /**
     * Null until onResult accepts a successful result for request code 1.
     */
    private String mIdentifyCode;

    /**
     * Stays null unless initThirdLoginModel is called; in that case getThirdLoginModel substitutes
     * the model from createGoneThirdLoginModel.
     */
    private ThirdLoginModel mThirdLoginModel;

    public SendVerificationCodeViewModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        // The switch link shows only where a flow offers the other way (setSwitchVisibility).
        mVpSwitch.getVisibility().set(View.GONE);
    }

    protected void initProgressBar(int progress, int maxProgress) {
        mProgress = progress;
        mMaxProgress = maxProgress;
    }

    protected void setSubtitleVisibility(int visibility) {
        mVpSubtitle.getVisibility().set(visibility);
    }

    protected void setSubtitleText(@StringRes int strId) {
        mVpSubtitle.getText().set(strId);
    }

    protected void setTipVisibility(int visibility) {
        mVpTip.getVisibility().set(visibility);
    }

    protected void setTipText(@StringRes int strId) {
        mVpTip.getText().set(strId);
    }

    /**
     * Mobile and email both read the single account field of the input model. Which of the two the
     * value represents depends on the mode the model was built with.
     */
    protected String getMobile() {
        return mInputModel.getAccount();
    }

    protected String getEmail() {
        return mInputModel.getAccount();
    }

    protected String getMobileRegionCode() {
        return mInputModel.getMobileRegionCode();
    }

    protected void setCompleteVisibility(int visibility) {
        mVpComplete.getVisibility().set(visibility);
    }

    protected void setCompleteText(@StringRes int strId) {
        mVpComplete.getText().set(strId);
    }

    protected void setCompleteEnabled(boolean enabled) {
        mVpComplete.getEnabled().set(enabled);
    }

    protected void setSwitchVisibility(int visibility) {
        mVpSwitch.getVisibility().set(visibility);
    }

    protected void setSwitchText(CharSequence charSequence) {
        mVpSwitch.getTextCharSequence().set(charSequence);
    }

    protected void clearInput() {
        mInputModel.clearInput();
    }

    protected void initMobileOrEmailInputModelWithMobile(String mobile, String mobileRegionCode,
                                                  OnEnableChangedListener onEnableChangedListener) {
        // input mode 1: mobile
        mInputModel = MobileOrEmailInputModel
                .Builder.create(getMldController())
                .withInputMode(1)
                .withMobileRegionCode(mobileRegionCode)
                .withInput(mobile)
                .setOnEnableChangedListener(onEnableChangedListener)
                .build();
    }

    /**
     * Generic initialiser: passes the mode straight through and presets no input. The two
     * neighbouring initialisers use 1 for mobile and 2 for email.
     */
    protected void initMobileOrEmailInputModel(int mode, OnEnableChangedListener onEnableChangedListener) {
        mInputModel = MobileOrEmailInputModel
                .Builder.create(getMldController())
                .withInputMode(mode)
                .setOnEnableChangedListener(onEnableChangedListener)
                .build();
    }

    protected void initMobileOrEmailInputModelWithEmail(String email
            , OnEnableChangedListener onEnableChangedListener) {
        // input mode 2: email
        mInputModel = MobileOrEmailInputModel
                .Builder.create(getMldController())
                .withInputMode(2)
                .withInput(email)
                .setOnEnableChangedListener(onEnableChangedListener)
                .build();
    }

    /**
     * Uses the same MLD controller as the input model.
     */
    protected void initThirdLoginModel() {
        mThirdLoginModel = ThirdLoginModel.newInstance(this.getMldController());
    }

    /**
     * Builds a confirmation dialog whose message formats the hotline number into a string
     * resource. Only the positive button acts, handing the number to the dialer.
     */
    protected void showConsumerHotlineDialog(final String hotline) {
        DialogMldHandler.Builder builder = DialogMldHandler.Builder.create()
                .withTitle(R.string.nduc_important_tip)
                .withMsg(String.format(getResources()
                        .getString(R.string.nduc_reset_password_people_representations_tip), hotline))
                .withPositiveButton(R.string.nduc_reset_password_people_representations,
                        new DialogInterface.OnClickListener() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(Hack.class);
                                }
                            }

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // ACTION_DIAL opens the dialer with the number filled in but
                                    // does not place the call, so no call permission is needed.
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + hotline);
                                    intent.setData(data);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    Logger.w(TAG, e.getMessage());
                                }
                            }
                        })
                .withNegativeButton(R.string.nduc_cancel,
                        new DialogInterface.OnClickListener() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(Hack.class);
                                }
                            }

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
        showDialog(builder.build());
    }

    protected String getIdentifyCode() {
        return mIdentifyCode;
    }

    /**
     * Returns a label and click-listener pair for a bottom-sheet menu; clicking the item opens the
     * hotline dialog for the same number.
     */
    protected Pair<String, OnBottomSheelDialogItemClickListener> getHotlineItem(final String hotline) {
        String hotlineItem = getResources()
                .getString(R.string.nduc_reset_password_people_verification);
        OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener
                = new OnBottomSheelDialogItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onItemClick() {
                showConsumerHotlineDialog(hotline);
            }
        };
        return Pair.create(hotlineItem, onBottomSheelDialogItemClickListener);
    }

    /**
     * Does nothing at this level; onResult calls it once an identify code has been stored.
     */
    public void onComplete() {

    }

    public void onSwitch() {

    }

    /**
     * Only request code 1 with RESULT_OK and a non-null Bundle is handled; anything else leaves
     * the stored code untouched. A Bundle without the identify_code key still triggers onComplete,
     * with a null code.
     */
    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                mIdentifyCode = data.getString("identify_code");
                onComplete();
            }
        }
    }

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

    public MobileOrEmailInputModel getMobileOrEmailInputModel() {
        return mInputModel;
    }

    public CommonViewParams getVpComplete() {
        return mVpComplete;
    }

    public CommonViewParams getVpSwitch() {
        return mVpSwitch;
    }

    /**
     * Lazily falls back to createGoneThirdLoginModel, so the binding gets a model even when no
     * third-party model was initialised.
     */
    public ThirdLoginModel getThirdLoginModel() {
        if (mThirdLoginModel == null) {
            mThirdLoginModel = ThirdLoginModel.createGoneThirdLoginModel();
        }
        return mThirdLoginModel;
    }
}
