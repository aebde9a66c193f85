package nd.sdp.android.im.sdk.im.message;

/**
 * A link message: the text it shows for the link.
 */
public interface ILinkMessage extends ISDPMessage {
    String getDisplayText();
}
