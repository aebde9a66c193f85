package nd.sdp.android.im.core.im.messageImpl;

import nd.sdp.android.im.sdk.im.message.IAudioMessage;

/**
 * A voice message; its body is the clip's JSON (name, size, dentry id and duration on the content server).
 */
public class AudioMessageImpl extends SDPMessageImpl implements IAudioMessage {
    public static final String CONTENT_TYPE = "audio/xml";

    public AudioMessageImpl(String rawMessage) {
        super(CONTENT_TYPE, rawMessage);
    }
}
