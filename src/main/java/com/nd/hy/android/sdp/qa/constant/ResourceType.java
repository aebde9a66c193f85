package com.nd.hy.android.sdp.qa.constant;

/**
 * The kind of course resource a question was asked on, by the code the service gives.
 */
public enum ResourceType {
    VIDEO(0), DOCUMENT(1), QUESTION(2), URL(3), VR(4), MICROLECTURE(5), DOCUMENT_CONTENT(6),
    QUESTION_A(7), QUESTION_B(8), FORUM(9), POST(10), ONLINECOURSE(11), FACEMEETING(12), UNSUPPORT(-1);

    private final int code;

    ResourceType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The kind with the code; UNSUPPORT for a code no kind has. */
    public static ResourceType convertType(int code) {
        for (ResourceType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNSUPPORT;
    }
}
