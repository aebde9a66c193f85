/*
 * Decides whether a role-permission change is worth keeping. The message is parsed, and it is
 * stored when any changed role matches the current user's role id in the locally saved group, or
 * when parsing throws. Processing it does nothing further.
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
import nd.sdp.android.im.sdk.group.roles.http.ChangeRole;
import nd.sdp.android.im.sdk.group.roles.http.DispatchRolePermissionChanged;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

/**
 * 角色权限变更
 */
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPGroupRolePermChanged extends BaseGroupSysMsgProcessor {
    public static final String Command = "GRP_ROLE_PERM_CHANGED";

    @Override
    public String getCommand() {
        return Command;
    }

    @Override
    public boolean needStore() {
        boolean ret = false;
        try {
            DispatchRolePermissionChanged body = GroupCoreUtils.stringToObj(
                    mMessageObject.toString(),
                    DispatchRolePermissionChanged.class);
            // A message with no changed roles, or whose group is not in the database, is not
            // stored.
            if (body.getChangeRoles() != null && body.getChangeRoles().size() > 0) {
                GroupOperator oper = GroupFactory.getGroupOperator(GroupCore
                        .getContext(), GroupCore.getCurrentUri());
                Group group = oper.dbGetGroup(body.getGid());
                if (group != null) {
                    // Stops at the first match, e.g. changed roles 2 and 4 with group role 4
                    // stores the message.
                    for (ChangeRole role : body.getChangeRoles()) {
                        if (group.getRoleID() == role.getRoleID()) {//判断该roleID是否属于该群的角色
                            ret = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 解析失败时仍然存储
            return true;
        }
        return ret;
    }

    /**
     * A permission change needs no local follow-up here.
     */
    @Override
    public void procSelfBusiness() {
    }
}
