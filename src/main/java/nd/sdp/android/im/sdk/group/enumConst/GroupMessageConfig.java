package nd.sdp.android.im.sdk.group.enumConst;

/**
 * How a group's messages reach the user: with a notice, or received without one.
 */
public enum GroupMessageConfig {
    NOTIFY(0),
    NOT_NOTIFY(1);

    private final int value;

    GroupMessageConfig(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant of this value; null for an unknown value. */
    public static GroupMessageConfig getGroupMessageConfigByValue(int value) {
        for (GroupMessageConfig item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
