/*
 * Holds one group role read from the server's JSON: its id, its name, an owner flag and six
 * permission flags, each mapped by its JsonProperty name. Unknown JSON fields are ignored on
 * reading. It implements Serializable, so it can go through Java serialization as it is. A key
 * missing from the JSON leaves the Java default: 0 for the id, null for the name, and false for
 * every flag.
 */
package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A role in a group: its id, name, whether it is the owner's, and what its members may do.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RoleInfo implements Serializable {
    /**
     * role_id is read into id, and getId returns it; a message without the key yields role 0.
     */
    @JsonProperty("role_id")
    private int id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("allow_edit_invitation")
    private boolean allowEditInvitation;
    @JsonProperty("is_owner")
    private boolean owner;
    @JsonProperty("allow_invite")
    private boolean allowInvite;
    @JsonProperty("allow_edit_info")
    private boolean allowEditInfo;
    @JsonProperty("allow_set_request_policy")
    private boolean allowSetRequestPolicy;
    @JsonProperty("allow_delete_group_ad")
    private boolean allowDeleteGroupAD;
    @JsonProperty("allow_operate_group_ad")
    private boolean allowOperateGroupAD;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isAllowEditInvitation() {
        return allowEditInvitation;
    }

    public boolean isOwner() {
        return owner;
    }

    public boolean isAllowInvite() {
        return allowInvite;
    }

    public boolean isAllowEditInfo() {
        return allowEditInfo;
    }

    public boolean isAllowSetRequestPolicy() {
        return allowSetRequestPolicy;
    }

    public boolean isAllowDeleteGroupAD() {
        return allowDeleteGroupAD;
    }

    public boolean isAllowOperateGroupAD() {
        return allowOperateGroupAD;
    }
}
