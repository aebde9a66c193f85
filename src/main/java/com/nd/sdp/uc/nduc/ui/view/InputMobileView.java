/*
 * Horizontal row of the region-code label and the phone input. The screen supplies the label's
 * click listener and later passes a chosen code back through setRegionCode. isMobileValid checks
 * the trimmed number against the held code.
 */
package com.nd.sdp.uc.nduc.ui.view;

import android.content.Context;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.uc.nduc.util.ValidatorUtil;

/**
 * The mobile input of the older screens: the region code (tapped to choose another) and the number.
 */
public class InputMobileView extends LinearLayout {
    private final TextView mTvRegionCode;
    private final EditText mEtMobile;
    /**
     * Held apart from the label text. setRegionCode updates both, while getRegionCode and
     * isMobileValid read only this field.
     */
    private String mRegionCode = "+86";

    public InputMobileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mTvRegionCode = new TextView(context);
        mEtMobile = new EditText(context);
        mEtMobile.setInputType(InputType.TYPE_CLASS_PHONE);
        mEtMobile.setHint(R.string.uc_component_input_mobile);
        addView(mTvRegionCode);
        // Width 0 with weight 1 gives the number field all width the label leaves.
        addView(mEtMobile, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mTvRegionCode.setText(mRegionCode);
    }

    public String getMobilePhone() {
        return mEtMobile.getText().toString().trim();
    }

    public void setMobilePhone(String mobile) {
        mEtMobile.setText(mobile);
    }

    public String getRegionCode() {
        return mRegionCode;
    }

    public void setRegionCode(String regionCode, String displayName) {
        // Stored exactly as given, with no plus sign added. The default is "+86", while
        // UcChooseRegionCodeActivity returns 86 as an int, so the form a caller passes here is
        // what isMobileValid and getRegionCode see.
        mRegionCode = regionCode;
        mTvRegionCode.setText(regionCode);
        // The region name goes only into the content description, so accessibility services can
        // announce it while the label shows just the code.
        mTvRegionCode.setContentDescription(displayName);
    }

    public void setRegionCodeOnClickListener(OnClickListener listener) {
        mTvRegionCode.setOnClickListener(listener);
    }

    public void setTextWatcher(TextWatcher watcher) {
        // Adds rather than replaces: each call registers one more watcher on the number field.
        mEtMobile.addTextChangedListener(watcher);
    }

    /** The number is a mobile of the chosen region. */
    public boolean isMobileValid() {
        // Uses the trimmed number, so spaces around it do not affect the check.
        return ValidatorUtil.isValidMobile(getMobilePhone(), true, mRegionCode);
    }
}
