package nd.sdp.android.im.sdk.group.invitation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A content-server session for a group's files: its id, the service and the path it may use.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CsSession {
    @JsonProperty("session")
    private String session;
    @JsonProperty("service_name")
    private String serviceName;
    @JsonProperty("path")
    private String path;
    @JsonProperty("expire_at")
    private long expireAt;

    public String getSession() {
        return session;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getPath() {
        return path;
    }

    /** When the session ends (milliseconds since the epoch). */
    public long getExpireAt() {
        return expireAt;
    }
}
