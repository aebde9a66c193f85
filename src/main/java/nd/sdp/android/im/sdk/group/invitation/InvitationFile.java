package nd.sdp.android.im.sdk.group.invitation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A picture or video on a group's invitation card: its kind ("image" or "video") and its file on
 * the content server.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InvitationFile implements Serializable {
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_VIDEO = "video";

    @JsonProperty("type")
    private String type;
    @JsonProperty("dentry_id")
    private String dentryId;
    @JsonProperty("path")
    private String path;

    public InvitationFile() {
    }

    public InvitationFile(String type, String dentryId, String path) {
        this.type = type;
        this.dentryId = dentryId;
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public String getDentryId() {
        return dentryId;
    }

    public String getPath() {
        return path;
    }
}
