/*
 * Parses a system notification's body once, at construction, and answers its command and content
 * from that parsed copy. A body that does not parse acts as an empty document.
 */
package nd.sdp.android.im.core.im.messageImpl;

import org.json.JSONException;
import org.json.JSONObject;

import nd.sdp.android.im.sdk.im.message.ISystemMessage;

/**
 * A system notification; its body is {"command": ..., "content": {...}}.
 */
public class SystemMessageImpl extends SDPMessageImpl implements ISystemMessage {
    public static final String CONTENT_TYPE = "ntf/json";

    private final JSONObject body;

    public SystemMessageImpl(String rawMessage) {
        super(CONTENT_TYPE, rawMessage);
        JSONObject parsed;
        try {
            parsed = new JSONObject(rawMessage);
        } catch (JSONException | NullPointerException e) {
            parsed = new JSONObject();
        }
        body = parsed;
    }

    @Override
    public String getCommand() {
        // Returns the empty string when the body has no command.
        return body.optString("command");
    }

    /** The command's data; empty when the body has none. */
    public JSONObject getContentObject() {
        JSONObject content = body.optJSONObject("content");
        // The object held in the body is returned as is, so changes to it show up in later calls;
        // the empty fallback is a new object each time.
        return content == null ? new JSONObject() : content;
    }
}
