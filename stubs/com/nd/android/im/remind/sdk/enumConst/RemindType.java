// Stand-in for the remind framework's ways of reminding.
package com.nd.android.im.remind.sdk.enumConst;

public enum RemindType {
    CLOCK("CLOCK"), VOICE("VOICE"), SMS("SMS");

    private final String value;

    RemindType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The way with the given value; CLOCK for an unknown value. */
    public static RemindType getType(String value) {
        for (RemindType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return CLOCK;
    }
}
