package nd.sdp.android.im.sdk.group.sysMsg.base;

import com.nd.sdp.im.common.utils.string.StringUtils;

import org.json.JSONObject;

import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

/**
 * Base of the notices that the user is out of a group (left or removed): the group named in the
 * notice ("info", else the message itself) is dropped from the local groups and the group
 * observers are told.
 */
public abstract class BaseSMPGroupMemerExit extends BaseGroupSysMsgProcessor {

    @Override
    public void procSelfBusiness() {
        JSONObject info = mMessageObject.optJSONObject("info");
        long gid = StringUtils.getLong((info != null ? info : mMessageObject).optString("gid"));
        if (gid > 0) {
            MyGroupsProxy.INSTANCE.removeLocalGroup(gid);
        } else {
            GroupLogUtils.w(getCommand(), "no group in " + mContent);
        }
    }
}
