package com.nd.module_im.group.util;

import java.util.List;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;

/**
 * Group helpers for the group screens.
 */
public final class GroupUtil {
    private GroupUtil() {
    }

    /** The first size members of the group kept locally. */
    public static List<GroupMember> getGroupMemberBySize(long gid, int size) throws Exception {
        return new Group(gid).getMembersFromDb(0, size);
    }
}
