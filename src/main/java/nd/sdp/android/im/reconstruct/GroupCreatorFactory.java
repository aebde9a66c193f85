/*
 * Adapts a Group to IGroup through an anonymous view that reads the wrapped group on every call,
 * so later changes to that group show through; a null group gives null.
 */
package nd.sdp.android.im.reconstruct;

import nd.sdp.android.im.reconstruct.interfaces.IGroup;
import nd.sdp.android.im.sdk.group.Group;

/**
 * Wraps a group for the newer group API; no group gives none.
 */
public final class GroupCreatorFactory {
    private GroupCreatorFactory() {
    }

    public static IGroup createGroup(final Group group) {
        if (group == null) {
            return null;
        }
        // The view keeps the group object itself, and getGroup returns that same object.
        return new IGroup() {
            @Override
            public long getGroupId() {
                return group.getGid();
            }

            @Override
            public String getGroupName() {
                return group.getGroupName();
            }

            @Override
            public String getConversationId() {
                return group.getConvid();
            }

            @Override
            public Group getGroup() {
                return group;
            }
        };
    }
}
