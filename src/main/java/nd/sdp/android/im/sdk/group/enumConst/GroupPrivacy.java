package nd.sdp.android.im.sdk.group.enumConst;

/**
 * Who can see the user's groups: everyone or nobody.
 */
public enum GroupPrivacy {
    PUBLIC(0),
    PRIVATE(1);

    private final int value;

    GroupPrivacy(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant of this value; null for an unknown value. */
    public static GroupPrivacy getByValue(int value) {
        for (GroupPrivacy item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
