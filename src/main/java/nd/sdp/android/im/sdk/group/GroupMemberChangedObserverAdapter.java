package nd.sdp.android.im.sdk.group;

import java.util.List;

import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * A member observer that does nothing; a listener overrides what it wants.
 */
public class GroupMemberChangedObserverAdapter implements IGroupMemberChangedObserver {
    /** The group's members were read the first time. */
    public void onGroupMemberInit(long gid, List<GroupMember> members) {
    }

    @Override
    public void onAddGroupMember(long gid, List<GroupMember> members) {
    }

    @Override
    public void onGroupMemberQuit(long gid, String uri) {
    }

    @Override
    public void onRemoveGroupMember(long gid, List<String> uris) {
    }

    @Override
    public void onGroupRoleHierarchyChange(long gid, List<RoleInfo> roles) {
    }

    @Override
    public void onGroupMemberRoleChange(long gid, List<String> uris, RoleInfo role) {
    }
}
