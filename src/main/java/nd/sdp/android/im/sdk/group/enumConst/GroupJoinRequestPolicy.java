package nd.sdp.android.im.sdk.group.enumConst;

/**
 * How a join request is handled: joined at once, approved by an admin, or refused.
 */
public enum GroupJoinRequestPolicy {
    ALLOW_ALL(0),
    ADMIN_CONFIRM(1),
    REFUSE_ALL(2);

    private final int value;

    GroupJoinRequestPolicy(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant of this value; null for an unknown value. */
    public static GroupJoinRequestPolicy getByValue(int value) {
        for (GroupJoinRequestPolicy item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
