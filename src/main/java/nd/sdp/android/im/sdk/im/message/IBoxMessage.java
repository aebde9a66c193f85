package nd.sdp.android.im.sdk.im.message;

/**
 * A box message: a card laid out from the box markup in its body.
 */
public interface IBoxMessage extends ISDPMessage {
}
