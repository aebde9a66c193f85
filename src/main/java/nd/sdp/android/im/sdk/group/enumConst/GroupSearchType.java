package nd.sdp.android.im.sdk.group.enumConst;

/**
 * What a group search matches: the group number or the name.
 */
public enum GroupSearchType {
    BY_GNO(0),
    BY_NAME(1);

    private final int value;

    GroupSearchType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant of this value; null for an unknown value. */
    public static GroupSearchType getByValue(int value) {
        for (GroupSearchType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
