package nd.sdp.android.im.sdk.im.message;

/**
 * A voice message.
 */
public interface IAudioMessage extends ISDPMessage {
}
