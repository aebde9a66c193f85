package nd.sdp.android.im.core.im.messageImpl;

import nd.sdp.android.im.sdk.im.message.IPictureMessage;

/**
 * A picture message; its body is the picture's description document.
 */
public class PictureMessageImpl extends SDPMessageImpl implements IPictureMessage {
    public static final String CONTENT_TYPE = "img/xml";

    public PictureMessageImpl(String rawMessage) {
        super(CONTENT_TYPE, rawMessage);
    }
}
