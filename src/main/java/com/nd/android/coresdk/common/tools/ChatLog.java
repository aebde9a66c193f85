package com.nd.android.coresdk.common.tools;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 日志输出类(sdk log工具 -- 服从sdp log体系)
 * 此工具类的操作都要基于sdp 的log体系,包括debug 和 release log的设计
 */
public class ChatLog{

	public ChatLog() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * @param tag
	 * @param msg
	 * 日志级别 Info
	 */
	public static void d(String tag,String msg){
		if(PubFunction.isDebug(IMSDKGlobalVariable.getContext()))
			TransportLogUtils.UploadLogI(tag, msg);
	}
	
	/**
	 * @param tag
	 * @param msg
	 * 日志级别 warn
	 */
	public static void w(String tag,String msg){
		if(PubFunction.isDebug(IMSDKGlobalVariable.getContext()))
			TransportLogUtils.UploadLogW(tag, msg);
	}
}
