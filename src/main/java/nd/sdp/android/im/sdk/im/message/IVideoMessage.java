package nd.sdp.android.im.sdk.im.message;

/**
 * A video message.
 */
public interface IVideoMessage extends ISDPMessage {
}
