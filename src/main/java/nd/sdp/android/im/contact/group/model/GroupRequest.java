/*
 * A Jackson bean for one join request, with keys uri, message and time. Unknown keys are ignored.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A request to join a group: who asks, what they wrote, when.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupRequest {
    @JsonProperty("uri")
    private String uri;
    @JsonProperty("message")
    private String message;
    /**
     * time is a long. The shown code gives no unit.
     */
    @JsonProperty("time")
    private long time;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
