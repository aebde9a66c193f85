package nd.sdp.android.im.sdk.im.message;

/**
 * A rich-text message.
 */
public interface IRichMessage extends ISDPMessage {
}
