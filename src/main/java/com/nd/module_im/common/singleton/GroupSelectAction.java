package com.nd.module_im.common.singleton;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;

/**
 * The groups a group picker offers, read once and kept until something about the groups (a name,
 * an avatar) changes.
 */
public final class GroupSelectAction {
    private static final GroupSelectAction INSTANCE = new GroupSelectAction();

    private List<Group> mGroups;

    private GroupSelectAction() {
    }

    public static GroupSelectAction getInstance() {
        return INSTANCE;
    }

    public synchronized List<Group> getGroups() {
        if (mGroups == null) {
            mGroups = new ArrayList<>(MyGroups.getInstance().getGroupList());
        }
        return mGroups;
    }

    /** Forgets the kept groups; the next picker reads them again. */
    public synchronized void reset() {
        mGroups = null;
    }
}
