/*
 * Handles the customer-service leave system message by implementing ISysMsgProcessProxy directly
 * instead of using the group base class. setContent parses conv_id and biz_id into the two fields.
 * procBusiness does no work, needStore always returns true, and the priority is 0.
 */
package nd.sdp.android.im.sdk.group.sysMsg.member;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;

import org.json.JSONException;
import org.json.JSONObject;

/**
* @brief 客服转离系统消息
*/
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPGroupMemberKfAway implements ISysMsgProcessProxy {
	/**
	 * 系统消息类型名字
	 */
	public static final String Command = "AI_CONV_NO_KF";

	private String mConversationId;
	private long mBussinessId;

	/**
	* @brief 获取系统消息类型名称
	* @see com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy#getCommand()
	*/
	@Override
	public String getCommand() {
		return Command;
	}

	@Override
	public void setContent(String content) {
		try {
			// Invalid JSON is printed, and both fields keep their previous values, which are null
			// and 0 before any successful parse.
			JSONObject object = new JSONObject(content);
			mConversationId = object.optString("conv_id");
			mBussinessId = object.optLong("biz_id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void procBusiness() {

	}

	@Override
	public boolean needStore() {
		return true;
	}

	@Override
	public int getPriority() {
		return 0;
	}
}
