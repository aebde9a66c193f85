package nd.sdp.android.im.sdk.group.enumConst;

/**
 * Who may send messages in a group: every member, or only the admins.
 */
public enum GroupMsgPolicy {
    ALL_MEMBERS(0),
    ADMIN_ONLY(1);

    private final int value;

    GroupMsgPolicy(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant of this value; null for an unknown value. */
    public static GroupMsgPolicy getGroupMsgPolicyByValue(int value) {
        for (GroupMsgPolicy item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
