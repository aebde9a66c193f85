package nd.sdp.android.im.sdk.group.enumConst;

/**
 * Whether joining by a group's invitation card needs approval: everyone invited joins at once, or
 * the request waits for an admin. The server names it by a text value.
 */
public enum GroupInvitationPolicy {
    ALLOW_ALL_INVITEE("0"),
    BY_REQUEST("1");

    private final String value;

    GroupInvitationPolicy(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The constant of this value; null for an unknown value. */
    public static GroupInvitationPolicy getByValue(String value) {
        for (GroupInvitationPolicy item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        return null;
    }
}
