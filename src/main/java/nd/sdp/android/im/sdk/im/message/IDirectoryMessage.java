package nd.sdp.android.im.sdk.im.message;

/**
 * A folder message.
 */
public interface IDirectoryMessage extends ISDPMessage {
}
