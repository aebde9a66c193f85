/*
 * Horizontal row of an optional left icon, the code input and the captcha image. Setting the app
 * id loads the first image. Tapping the image, or calling refresh, clears the input and loads a
 * new image from the CaptchaBaseUrl service property.
 */
package com.nd.sdp.uc.nduc.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.helper.DataBindingHelper;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;

/**
 * The image code of the older screens: the image from the captcha service (tapped for a new one) and the
 * input for it.
 */
public class InputIdentifyCodeView extends LinearLayout {
    private final ImageView mIvLeftIcon;
    private final EditText mEtCode;
    private final ImageView mIvCode;
    private String mAppId;

    public InputIdentifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mIvLeftIcon = new ImageView(context);
        mEtCode = new EditText(context);
        mEtCode.setHint(R.string.nduc_input_identify_code);
        mIvCode = new ImageView(context);
        addView(mIvLeftIcon);
        // Width 0 with weight 1 makes the input take all space the two images leave.
        addView(mEtCode, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mIvCode);
        mIvCode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    /**
     * mAppId starts null, and string concatenation would put the text null into app_id, so this
     * should be set before refresh runs.
     */
    public void setAppId(String appId) {
        mAppId = appId;
        refresh();
    }

    public void hideLeftIcon() {
        mIvLeftIcon.setVisibility(GONE);
    }

    /** Loads a new image code. */
    public void refresh() {
        // The typed answer is cleared because it belongs to the previous image.
        mEtCode.setText("");
        String captchaBaseUrl = UcComponentUtils.getServiceProperty("CaptchaBaseUrl", "");
        // When CaptchaBaseUrl is not configured, nothing loads and the old image stays.
        if (!TextUtils.isEmpty(captchaBaseUrl)) {
            // "captchas" is appended directly, so the base URL must end with a slash. The t value,
            // the current time in milliseconds, makes every URL differ, so each refresh asks for a
            // new image.
            DataBindingHelper.loadImage(mIvCode, captchaBaseUrl + "captchas?app_id=" + mAppId + "&t="
                    + System.currentTimeMillis());
        }
    }

    public String getCode() {
        // Trimmed, so surrounding spaces are dropped; empty when nothing was typed.
        return mEtCode.getText().toString().trim();
    }
}
