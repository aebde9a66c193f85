/*
 * Handles a role-reset notice by always storing the message and forwarding its JSON unchanged to
 * the H5 role event, with no local database changes.
 */
package nd.sdp.android.im.sdk.group.sysMsg.role;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;

import nd.sdp.android.im.sdk.group.roles.RoleEventHelper;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

/**
 * 角色重置通知
 */
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPGroupRoleReset extends BaseGroupSysMsgProcessor {
    public static final String Command = "GRP_ROLE_RESET";

    @Override
    public String getCommand() {
        return Command;
    }

    @Override
    public boolean needStore() {
        // Stored unconditionally, unlike the name and permission processors, which first check the
        // user's role.
        return true;
    }

    @Override
    public void procSelfBusiness() {
        //会传递至H5的消息，这类消息由H5自己来处理。
        RoleEventHelper.triggerGroupRoleH5Event(mMessageObject);
    }
}
