package com.nd.sdp.android.todosdk.enumConst;

/**
 * Kinds of task attachment; ADD marks the "add attachment" cell of an attachment list.
 */
public enum TDLFileType {
    Normal(0), Image(1), Audio(2), ADD(3);

    private final int value;

    TDLFileType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The type with the given value; Normal for an unknown value. */
    public static TDLFileType getType(int value) {
        for (TDLFileType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return Normal;
    }
}
