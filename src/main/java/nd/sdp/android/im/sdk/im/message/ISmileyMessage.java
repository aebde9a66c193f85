package nd.sdp.android.im.sdk.im.message;

/**
 * An emoticon message: the short text that stands for the emoticon.
 */
public interface ISmileyMessage extends ISDPMessage {
    String getSummary();
}
