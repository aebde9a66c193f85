package nd.sdp.android.im.sdk.group;

import java.util.List;

/**
 * Told when members were added to a group, left it or were removed from it.
 */
public interface IGroupMemberChangedObserver {
    void onAddGroupMember(long gid, List<GroupMember> members);

    void onGroupMemberQuit(long gid, String uri);

    void onRemoveGroupMember(long gid, List<String> uris);
}
