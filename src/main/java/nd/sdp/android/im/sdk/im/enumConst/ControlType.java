package nd.sdp.android.im.sdk.im.enumConst;

/**
 * Kinds of control messages.
 */
public enum ControlType {
    SHAKING,
    TYPING,
    OTHER
}
