/*
 * Represents a plain text message whose body is the text itself, so getText returns the raw
 * message unchanged.
 */
package nd.sdp.android.im.core.im.messageImpl;

import nd.sdp.android.im.sdk.im.message.ITextMessage;

/**
 * A plain text message.
 */
public class TextMessageImpl extends SDPMessageImpl implements ITextMessage {
    public static final String CONTENT_TYPE = "text/plain";

    public TextMessageImpl(String text) {
        super(CONTENT_TYPE, text);
    }

    @Override
    public String getText() {
        return rawMessage;
    }
}
