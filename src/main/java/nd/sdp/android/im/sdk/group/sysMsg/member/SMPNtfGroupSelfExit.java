/*
 * Handles the notice that the current user left a group by marking the message for storage and
 * running the member-exit handling of its base class, with no extra steps of its own.
 */
package nd.sdp.android.im.sdk.group.sysMsg.member;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;

import nd.sdp.android.im.sdk.group.sysMsg.base.BaseSMPGroupMemerExit;

/**
 * 退群通知
 */
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPNtfGroupSelfExit extends BaseSMPGroupMemerExit {
    /**
     * Command string this processor is registered to answer.
     */
    public static final String Command = "NTF_GRP_MB_EXIT";

    @Override
    public String getCommand() {
        return Command;
    }

    @Override
    public boolean needStore() {
        return true;
    }

    @Override
    public void procSelfBusiness() {
        super.procSelfBusiness();
    }
}
