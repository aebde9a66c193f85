package nd.sdp.android.im.sdk.group;

import java.util.List;

/**
 * Told when members were added to a group.
 */
public interface IGroupMemberChangedObserver {
    void onAddGroupMember(long gid, List<GroupMember> members);
}
