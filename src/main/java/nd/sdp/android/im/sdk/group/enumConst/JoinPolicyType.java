package nd.sdp.android.im.sdk.group.enumConst;

/**
 * The kinds of group join policy, by the name the server gives them.
 */
public enum JoinPolicyType {
    ALLOW_ALL("allow_all"),
    ADMIN_CONFIRM("admin_confirm"),
    ANSWER("answer"),
    ANSWER_RIGHT("answer_right"),
    PASSWORD("password"),
    PAY("pay"),
    ATTACHMENT("attachment"),
    REFUSE_ALL("refuse_all");

    private final String value;

    JoinPolicyType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The type of this name; null for an unknown one. */
    public static JoinPolicyType getByValue(String value) {
        for (JoinPolicyType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }
}
