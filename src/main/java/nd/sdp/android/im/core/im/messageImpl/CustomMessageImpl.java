package nd.sdp.android.im.core.im.messageImpl;

import nd.sdp.android.im.sdk.im.message.ICustomMessage;

/**
 * A message with an app-defined content type and body.
 */
public class CustomMessageImpl extends SDPMessageImpl implements ICustomMessage {
    public CustomMessageImpl(String contentType, String body) {
        super(contentType, body);
    }
}
