package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The system message of a group's roles changing: the group and all its roles now.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DispatchRoleHierarchy {
    @JsonProperty("gid")
    private long gid;
    @JsonProperty("roles")
    private List<RoleInfo> roleInfoList;

    public long getGid() {
        return gid;
    }

    public List<RoleInfo> getRoleInfoList() {
        return roleInfoList;
    }
}
