package nd.sdp.android.im.sdk.group.sysMsg.base;

import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

/**
 * Base of the messages that add the user to a group: the group joined is read from the server
 * and kept locally, and the group observers are told.
 */
public abstract class BaseSMPGroupAdd extends BaseGroupSysMsgProcessor {

    protected void onAddGroup(long gid) {
        try {
            MyGroupsProxy.INSTANCE.getMyGroupFromNetAndSaveLocal(gid);
        } catch (Exception e) {
            GroupLogUtils.w(getCommand(), "group " + gid + " not read: " + e);
        }
    }
}
