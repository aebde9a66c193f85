package nd.sdp.android.im.sdk.im.enumConst;

/**
 * Whether a message was recalled, and by which side.
 */
public enum RecallFlag {
    NONE(0),
    RECALL_SENT(1),
    RECALL_RECEIVED(2);

    private final int value;

    RecallFlag(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
