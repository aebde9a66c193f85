/*
 * Answers the member-grade change command without any local work, leaving storage to the default
 * of its base class.
 */
package nd.sdp.android.im.sdk.group.sysMsg.role;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;

import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

/**
 * 群成员等级变更
 */
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPGroupMemberGradeChanged extends BaseGroupSysMsgProcessor {
    public static final String Command = "GRP_MB_GRD_CHANGED";

    @Override
    public String getCommand() {
        return Command;
    }

    /**
     * A grade change triggers nothing locally.
     */
    @Override
    public void procSelfBusiness() {
    }
}
