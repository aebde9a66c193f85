package nd.sdp.android.im.sdk.group.enumConst;

/**
 * The kind of group: a normal group, a department group, a recommended group.
 */
public enum GroupTag {
    GROUP(0),
    DEPARTMENT(1),
    RECOMMEND(2);

    private final int value;

    GroupTag(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant of this value; null for an unknown value. */
    public static GroupTag getByValue(int value) {
        for (GroupTag item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
