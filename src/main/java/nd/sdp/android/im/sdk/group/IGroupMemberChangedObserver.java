package nd.sdp.android.im.sdk.group;

import java.util.List;

import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * Told when members were added to a group, left it or were removed from it, and when roles
 * changed: the group's roles, or the role of some members.
 */
public interface IGroupMemberChangedObserver {
    void onAddGroupMember(long gid, List<GroupMember> members);

    void onGroupMemberQuit(long gid, String uri);

    void onRemoveGroupMember(long gid, List<String> uris);

    void onGroupRoleHierarchyChange(long gid, List<RoleInfo> roles);

    void onGroupMemberRoleChange(long gid, List<String> uris, RoleInfo role);
}
