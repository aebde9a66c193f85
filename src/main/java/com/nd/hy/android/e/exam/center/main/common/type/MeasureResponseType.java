package com.nd.hy.android.e.exam.center.main.common.type;

/**
 * How a paper is answered: normally, brushed through quiz by quiz, or as a knowledge-point barrier.
 */
public enum MeasureResponseType {
    NORMAL_RESPONSE("normal_response"),
    BRUSH("brush"),
    PASS_BARRIER("pass_barrier");

    private final String mValue;

    MeasureResponseType(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }

    /** The type of a page parameter's value; null for none or an unknown one. */
    public static MeasureResponseType getType(String value) {
        for (MeasureResponseType type : values()) {
            if (type.mValue.equals(value)) {
                return type;
            }
        }
        return null;
    }
}
