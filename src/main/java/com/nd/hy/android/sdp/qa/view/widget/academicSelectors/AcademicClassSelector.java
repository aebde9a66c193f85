package com.nd.hy.android.sdp.qa.view.widget.academicSelectors;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nd.app.preschool.training.R;

/**
 * The class a school question is asked in; shows a notice to choose one until one is chosen.
 */
public class AcademicClassSelector extends TextView {

    public AcademicClassSelector(Context context) {
        super(context);
        resetTargetNameToNotice();
    }

    public AcademicClassSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        resetTargetNameToNotice();
    }

    public void setTargetName(String targetName) {
        if (TextUtils.isEmpty(targetName)) {
            resetTargetNameToNotice();
        } else {
            setText(targetName);
        }
    }

    public void resetTargetNameToNotice() {
        setText(R.string.ele_qa_academic_choose_class);
    }
}
