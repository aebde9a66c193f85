package nd.sdp.android.im.core.im.messageImpl;

import nd.sdp.android.im.sdk.im.message.ILinkMessage;

/**
 * A link message; its body is the link's JSON (title and url).
 */
public class LinkMessageImpl extends SDPMessageImpl implements ILinkMessage {
    public static final String CONTENT_TYPE = "link/xml";

    public LinkMessageImpl(String rawMessage) {
        super(CONTENT_TYPE, rawMessage);
    }

    /** The link's title, else its address. */
    @Override
    public String getDisplayText() {
        return json(rawMessage).optString("title", json(rawMessage).optString("url"));
    }
}
