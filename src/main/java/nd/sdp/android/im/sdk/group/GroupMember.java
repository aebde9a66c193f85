package nd.sdp.android.im.sdk.group;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.core.restful.ClientResource;

import java.util.Map;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;

/**
 * A member of a group: the group, the member's uri, nickname in the group and role.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupMember {
    @JsonProperty("gid")
    private long gid;
    @JsonProperty("uri")
    private String uri;
    @JsonProperty("nick_name")
    private String nickName;
    @JsonProperty("role_id")
    private int roleId;
    @JsonProperty("add_type")
    private int addType;

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    /** How the member came into the group (3: put in by the organisation, who may not leave it). */
    public int getAddType() {
        return addType;
    }

    /** The same member of the same group. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GroupMember)) {
            return false;
        }
        GroupMember other = (GroupMember) o;
        return gid == other.gid && (uri == null ? other.uri == null : uri.equals(other.uri));
    }

    @Override
    public int hashCode() {
        return (int) (gid ^ (gid >>> 32)) * 31 + (uri == null ? 0 : uri.hashCode());
    }

    /** Reads the member again from the server and keeps the new record locally; null when it can't be read. */
    public static GroupMember reflashGroupMember(long gid, String uri) {
        GroupOperator operator = GroupFactory.getGroupOperator(GroupCore.getContext(), GroupCore.getCurrentUri());
        try {
            Map<String, Object> detail = operator.getGroupMemberDetail(gid, uri);
            if (detail != null) {
                GroupMember member = ClientResource.getObjectMapper().convertValue(detail, GroupMember.class);
                member.setGid(gid);
                operator.dbSaveOrUpdateGroupMember(member);
                return member;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
