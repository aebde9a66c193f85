/*
 * Processes a role-name change by storing the message only when the named role is the current
 * user's role in that group. It then passes the raw message to the H5 role event. The storage
 * check reads the group from the database, so a missing group or a parse failure means the message
 * is not stored.
 */
package nd.sdp.android.im.sdk.group.sysMsg.role;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.reconstruct.GroupCoreUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.roles.RoleEventHelper;
import nd.sdp.android.im.sdk.group.roles.http.DispatchRoleNameChanged;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

/**
 * 群角色名称变更
 */

@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPGroupRoleNameChanged extends BaseGroupSysMsgProcessor {
    public static final String Command = "GRP_ROLE_NAME_CHANGED";

    @Override
    public String getCommand() {
        return Command;
    }


    @Override
    public boolean needStore() {
        boolean ret = false;
        try {
            DispatchRoleNameChanged body = GroupCoreUtils.stringToObj(mMessageObject.toString(),
                    DispatchRoleNameChanged.class);

            GroupOperator oper = GroupFactory.getGroupOperator(GroupCore.getContext(),
                    GroupCore.getCurrentUri());
            Group group = oper.dbGetGroup(body.getGid());
            //判断改消息的roleID是否与群的roleID相匹配，匹配不通过说明该角色roleID已经不是当前的角色
            if (group != null) {
                // Example: group role id 3 and message role id 3 stores the message; group role id
                // 5 drops it.
                if (group.getRoleID() == body.getRoleID()) {
                    ret = true;
                }
            }
        } catch (Exception e) {
            // Parse or lookup errors are printed and leave the result false.
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public void procSelfBusiness() {
        // 会传递至H5的消息，这类消息由H5自己来处理。
        RoleEventHelper.triggerGroupRoleH5Event(mMessageObject);
    }
}
