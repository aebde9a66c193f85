package nd.sdp.android.im.sdk.im.message;

/**
 * A file message.
 */
public interface IFileMessage extends ISDPMessage {
}
