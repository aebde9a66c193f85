package nd.sdp.android.im.sdk.im.message;

/**
 * A picture message.
 */
public interface IPictureMessage extends ISDPMessage {
}
