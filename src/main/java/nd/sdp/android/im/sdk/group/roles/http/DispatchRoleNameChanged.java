package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The system message of a group role renamed: the group, the role and its new name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DispatchRoleNameChanged {
    @JsonProperty("gid")
    private long gid;
    @JsonProperty("role_id")
    private int roleID;
    @JsonProperty("name")
    private String name;

    public long getGid() {
        return gid;
    }

    public int getRoleID() {
        return roleID;
    }

    public String getName() {
        return name;
    }
}
