package nd.sdp.android.im.reconstruct.interfaces;

import nd.sdp.android.im.sdk.group.Group;

/**
 * A group as the newer group API hands it out: the group's id, name and conversation.
 */
public interface IGroup {
    long getGroupId();

    String getGroupName();

    String getConversationId();

    Group getGroup();
}
