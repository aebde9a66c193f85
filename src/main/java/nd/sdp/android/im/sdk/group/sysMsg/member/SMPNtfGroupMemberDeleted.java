/*
 * Handles the notify-style member-deleted message by reusing the exit handling of
 * BaseSMPGroupMemerExit; it differs only in its command name and in always asking for the message
 * to be stored.
 */
package nd.sdp.android.im.sdk.group.sysMsg.member;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;

import nd.sdp.android.im.sdk.group.sysMsg.base.BaseSMPGroupMemerExit;

@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPNtfGroupMemberDeleted extends BaseSMPGroupMemerExit {
	/**
	 * 系统消息类型名字
	 */
	public static final String Command = "NTF_GRP_MB_DELETED";

	@Override
	public String getCommand() {
		return Command;
	}

	@Override
	public boolean needStore() {
		// Stored without condition, unlike the member-added and member-deleted handlers, which
		// filter by operator.
		return true;
	}

	@Override
	public void procSelfBusiness() {
		super.procSelfBusiness();
	}

	
}
