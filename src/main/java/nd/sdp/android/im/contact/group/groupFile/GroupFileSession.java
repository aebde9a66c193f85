package nd.sdp.android.im.contact.group.groupFile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A content-server session for a group's files or avatar: its id and the path it may write.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupFileSession {
    @JsonProperty("session")
    private String session;
    @JsonProperty("path")
    private String path;

    public String getSession() {
        return session;
    }

    public String getPath() {
        return path;
    }
}
