/*
 * Holds the integer message ids of the business layer as public constants.
 */
package nd.erp.android.common;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 业务层的消息ID声明
 */
public class BizMessage {

	/** 新添加时间(2006) */
	public final static int TODOBIZ_ADD_TASK = 2006;

	/** 单击确认事件(2007)*/
	public final static int TMTIMEVIEW_CONFIRM_SINGLETAP = 2007;

	/** 获取关注人的DataInfo(2008)*/
	public static final int TMEVENTBIZ_GET_ATTENTIONUSER = 2008;

	public BizMessage() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

}
