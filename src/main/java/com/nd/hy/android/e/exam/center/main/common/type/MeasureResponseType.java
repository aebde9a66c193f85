package com.nd.hy.android.e.exam.center.main.common.type;

/**
 * How a paper is answered: normally, or brushed through quiz by quiz.
 */
public enum MeasureResponseType {
    NORMAL_RESPONSE("normal_response"),
    BRUSH("brush");

    private final String mValue;

    MeasureResponseType(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
