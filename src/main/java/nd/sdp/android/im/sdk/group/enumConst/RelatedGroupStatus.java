package nd.sdp.android.im.sdk.group.enumConst;

/**
 * The state of a related group: not handled, agreed or refused.
 */
public enum RelatedGroupStatus {
    UNHANDLED(0),
    AGREED(1),
    REFUSED(2);

    private final int value;

    RelatedGroupStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant of this value; null for an unknown value. */
    public static RelatedGroupStatus getByValue(int value) {
        for (RelatedGroupStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
