package nd.sdp.android.im.sdk.group.enumConst;

/**
 * Who may invite members: everyone invited joins at once, or invitations wait for approval.
 */
public enum GroupInvitationPolicy {
    ALLOW_ALL_INVITEE(0),
    BY_REQUEST(1);

    private final int value;

    GroupInvitationPolicy(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant of this value; null for an unknown value. */
    public static GroupInvitationPolicy getByValue(int value) {
        for (GroupInvitationPolicy item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
