/*
 * Lays out a clickable form row in code: a name label on the left and a value text that fills the
 * remaining width, aligned to its end. The value is shown, not typed. Callers set it, for example
 * after a choice dialog returns, and read it back as a string.
 */
package com.nd.hy.elearnig.certificate.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

/**
 * A form row of the certificate pages: the field's name and its value, which the user picks by
 * tapping the row.
 */
public class TextNameValueLayout extends LinearLayout {
    private TextView mTvName;
    private TextView mTvValue;

    public TextNameValueLayout(Context context) {
        this(context, null);
    }

    public TextNameValueLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The row itself takes taps, so a listener set on the row fires wherever the user touches
        // it.
        setClickable(true);
        mTvName = new TextView(context);
        mTvName.setId(R.id.ele_ctf_tv_name);
        mTvValue = new TextView(context);
        mTvValue.setId(R.id.ele_ctf_tv_value);
        // END follows the layout direction, so in right-to-left languages the value sits at the
        // left edge.
        mTvValue.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addView(mTvName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mTvValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTvName(String name) {
        mTvName.setText(name);
    }

    public void setTvValue(String value) {
        mTvValue.setText(value);
    }

    public String getTvValue() {
        // Returns an empty string when no value was set, never null.
        return mTvValue.getText().toString();
    }
}
