package com.nd.sdp.android.todosdk.enumConst;

/**
 * Task priorities as the server stores them.
 */
public enum TDLTaskPriority {
    Normal(0), Important(1), Urgent(2);

    private final int value;

    TDLTaskPriority(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The priority with the given value; Normal for an unknown value. */
    public static TDLTaskPriority getType(int value) {
        for (TDLTaskPriority type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return Normal;
    }
}
