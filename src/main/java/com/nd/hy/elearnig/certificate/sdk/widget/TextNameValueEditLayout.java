/*
 * Lays out a form row in code as a name label followed by an edit box that fills the rest of the
 * width. Callers set the label, hint and text, and read the typed text back as a string.
 * setLimitlength caps the text length with an input filter. When given a tip, it also shows that
 * tip as a toast when the text reaches the cap.
 */
package com.nd.hy.elearnig.certificate.sdk.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.app.preschool.training.R;

/**
 * A form row of the certificate pages: the field's name and the text the user types.
 */
public class TextNameValueEditLayout extends LinearLayout {
    private TextView mTvName;
    private EditText mEtValue;

    public TextNameValueEditLayout(Context context) {
        this(context, null);
    }

    public TextNameValueEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mTvName = new TextView(context);
        // Both ids come from resources, so the child views can be looked up by id within the row.
        mTvName.setId(R.id.ele_ctf_tv_name);
        mEtValue = new EditText(context);
        mEtValue.setId(R.id.ele_ctf_et_value);
        addView(mTvName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 gives the edit box all the width the label leaves.
        addView(mEtValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTvName(String name) {
        mTvName.setText(name);
    }

    public void setTvValueHit(String hint) {
        mEtValue.setHint(hint);
    }

    public void setTvValue(String value) {
        mEtValue.setText(value);
    }

    public String getTvValue() {
        // Never null: an empty field gives an empty string.
        return mEtValue.getText().toString();
    }

    /**
     * Keeps the text to at most the given number of characters; when a tip is given, it is shown
     * as soon as the limit is reached.
     */
    public void setLimitlength(final int length, final String overLimitTip) {
        // setFilters replaces any filters already on the box, so each call drops the earlier
        // limit. A limit of 10 stops typing at 10 characters.
        mEtValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        if (overLimitTip != null) {
            // Watchers are only added, never removed, so each call with a tip adds one more.
            mEtValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The filter never lets the text pass length, so this fires on reaching the
                    // cap: with a limit of 10, on typing the 10th character. It fires again on any
                    // later edit that leaves 10 characters, including setTvValue.
                    if (s.length() >= length) {
                        Toast.makeText(getContext(), overLimitTip, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
