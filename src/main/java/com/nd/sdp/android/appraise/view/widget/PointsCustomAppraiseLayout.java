/*
 * Displays a title and a text box for typing a numeric score. setStarPointAppraiseModel limits the
 * accepted keys, attaches a PointLimitWatcher with the model's scoreMin and scoreMax, and shows
 * that range as a hint. isValueCorrect then checks the typed text against the same bounds.
 * onFinishInflate must run before any setter that touches the views.
 */
package com.nd.sdp.android.appraise.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.model.appraisal.ContentStarVo;
import com.nd.sdp.android.appraise.model.dto.StarPointAppraiseModel;
import com.nd.sdp.android.appraise.utils.PointLimitWatcher;
import com.nd.sdp.imapp.fix.Hack;

/**
 * @brief 自定义输入分数的view
 */
public class PointsCustomAppraiseLayout extends AppraiseLinearLayout {
    private EditText mPointsEt;
    private TextView mTitleTv;
    private Context mContext;
    private StarPointAppraiseModel mStarPointAppraiseModel;
    private ContentStarVo mContentStarVo;

    public PointsCustomAppraiseLayout(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public PointsCustomAppraiseLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointsCustomAppraiseLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }


    public void setStarPointAppraiseModel(StarPointAppraiseModel starPointAppraiseModel) {
        mStarPointAppraiseModel = starPointAppraiseModel;
        // Only digits and '.' are accepted as keys. Reporting TYPE_CLASS_PHONE asks the soft
        // keyboard for a phone-style pad.
        mPointsEt.setKeyListener(new NumberKeyListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            protected char[] getAcceptedChars() {
                char[] numDecimalChars = new char[]{
                        '1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '.'
                };
                return numDecimalChars;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }
        });
        // addTextChangedListener adds rather than replaces, so each call to this setter attaches
        // one more watcher.
        mPointsEt.addTextChangedListener(new PointLimitWatcher(mContext, starPointAppraiseModel.scoreMin, starPointAppraiseModel.scoreMax, mPointsEt));
        // The hint is built from the please-enter string, then "min-max", then the between string.
        // For example, min 0 and max 100 put "0-100" in the middle.
        mPointsEt.setHint(mContext.getString(R.string.apc_please_enter) + starPointAppraiseModel.scoreMin + "-" + starPointAppraiseModel.scoreMax +
                mContext.getString(R.string.apc_points_between));
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    /**
     * Returns the raw text without any checks, so it may be empty or contain '.'.
     */
    public String getValue() {
        return mPointsEt.getText().toString();
    }

    /**
     * Empty text is treated as incorrect. Text the key listener allows but Integer.valueOf cannot
     * parse, such as "." or "1.5", is also treated as incorrect. The bounds are
     * inclusive.
     */
    public boolean isValueCorrect() {
        boolean isCorrect = false;
        if(!TextUtils.isEmpty(mPointsEt.getText().toString())) {
            try {
                // Integer.valueOf accepts leading zeros, so "085" parses as 85. With min 60 and
                // max 100, "100" passes and "101" fails.
                int value = Integer.valueOf(mPointsEt.getText().toString());
                if (value <= mStarPointAppraiseModel.scoreMax && value >= mStarPointAppraiseModel.scoreMin) {
                    isCorrect = true;
                }
            } catch (NumberFormatException e) {
                isCorrect = false;
            }
        }
        return isCorrect;
    }

    public StarPointAppraiseModel getStarPointAppraiseModel() {
        return mStarPointAppraiseModel;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTitleTv = (TextView)this.findViewById(R.id.tv_appraise_title);
        // Both ids must be present in the inflated child layout.
        mPointsEt = (EditText)this.findViewById(R.id.et_appraise_points);
    }

    public void setValue(int value) {
        // The value is written as plain decimal text and is not checked against the range here.
        // For example, 85 becomes "85", and the attached watcher then sees the change.
        mPointsEt.setText(value + "");
    }

    public ContentStarVo getContentStarVo() {
        return mContentStarVo;
    }

    public void setContentStarVo(ContentStarVo mContentStarVo) {
        // The value is only stored and returned by this class.
        this.mContentStarVo = mContentStarVo;
    }
}
