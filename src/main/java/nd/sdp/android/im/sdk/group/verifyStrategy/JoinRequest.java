package nd.sdp.android.im.sdk.group.verifyStrategy;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A request to join a group as the server takes it: the words for the admins (a password or an
 * answer) and the attached file, if any.
 */
public class JoinRequest {
    @JsonProperty("message")
    private String message;
    @JsonProperty("attachment")
    private String attachment;

    public JoinRequest(String message, String attachment) {
        this.message = message;
        this.attachment = attachment;
    }

    public String getMessage() {
        return message;
    }

    public String getAttachment() {
        return attachment;
    }
}
