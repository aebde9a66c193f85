package nd.sdp.android.im.core.im.messageImpl;

/**
 * A plain text message.
 */
public class TextMessageImpl extends SDPMessageImpl {
    public static final String CONTENT_TYPE = "text/plain";

    public TextMessageImpl(String text) {
        super(CONTENT_TYPE, text);
    }
}
