package nd.sdp.android.im.sdk.im.enumConst;

/**
 * State of the IM connection as the UI shows it.
 */
public enum IMConnectionStatus {
    DISCONNECT,
    CONNECTING,
    RECEIVING,
    CONNECTED
}
