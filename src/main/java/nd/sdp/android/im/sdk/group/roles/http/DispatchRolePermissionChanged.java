package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The system message of group roles' permissions changing: the group and the roles.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DispatchRolePermissionChanged {
    @JsonProperty("gid")
    private long gid;
    @JsonProperty("change_roles")
    private List<ChangeRole> changeRoles;

    public long getGid() {
        return gid;
    }

    public List<ChangeRole> getChangeRoles() {
        return changeRoles;
    }
}
