package com.nd.sdp.android.todosdk.enumConst;

/**
 * Orders of the to-do list: last change first, nearest deadline first, highest priority first.
 */
public enum TDLSortType {
    UpdateTime(0), EndTime(1), Priority(2);

    private final int value;

    TDLSortType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The order with the given value; UpdateTime for an unknown value. */
    public static TDLSortType getType(int value) {
        for (TDLSortType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UpdateTime;
    }
}
