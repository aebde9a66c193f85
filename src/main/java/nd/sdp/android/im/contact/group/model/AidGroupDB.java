/*
 * A Jackson bean mapping the JSON keys msg_id, gid and status to fields. Unknown keys are ignored
 * when reading.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A help-group request as it is kept locally: its message id, group and state.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AidGroupDB {
    /**
     * The JSON key is msg_id, while the Java property is messageId.
     */
    @JsonProperty("msg_id")
    private long messageId;
    @JsonProperty("gid")
    private long gid;
    /**
     * An int code. The shown code gives its values no meaning.
     */
    @JsonProperty("status")
    private int status;

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
