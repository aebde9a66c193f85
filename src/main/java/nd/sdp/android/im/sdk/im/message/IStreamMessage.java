package nd.sdp.android.im.sdk.im.message;

/**
 * A notice that a file (type 0) or a folder (type 1) sent over a direct stream was received.
 */
public interface IStreamMessage extends ISDPMessage {
    int getType();

    String getFileName();
}
