package nd.sdp.android.im.sdk.im.enumConst;

/**
 * Where a message stands: being sent, sent, failed to send, or received from another user.
 */
public enum MessageStatus {
    SEND_SENDING,
    SEND_SUCCESS,
    SEND_FAIL,
    RECEIVED
}
