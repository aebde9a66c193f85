package com.nd.android.coresdk.common.tools;

import android.util.Log;

import com.nd.sdp.android.proxylayer.errorProxy.ErrorProxy;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.imapp.fix.Hack;

public class ErrorUtils {

	public ErrorUtils() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * 上传error 错误信息和调用堆栈
	 * <p>
	 * error 错误信息
	 */
	public static void uploadErrorWithTraceId(String module,int errorCode, String errorMsg, Throwable throwable,String traceId) {
		ErrorProxy.onError(module, errorCode, traceId, errorMsg, throwable);
	}
	
	/**
	 * No trace id is sent; the given throwable is passed through as is.
	 */
	public static void uploadError(String module,int errorCode,String errorMsg,Throwable throwable){
		uploadErrorWithTraceId(module, errorCode, errorMsg, throwable, null);
	}
	
	/**
	 * A fresh Throwable carrying the message stands in for the stack, so the trace shows this call
	 * site.
	 */
	public static void uploadError(String module,int errorCode,String errorMsg){
		Throwable throwable = new Throwable(errorMsg);
		uploadErrorWithTraceId(module, errorCode, errorMsg, throwable, null);
	}
	
	/**
	 * Error code is always 0 and the Throwable message carries the error type, not errorMsg.
	 */
	public static void uploadError(String module,String errorMsg,String errorType){
		Throwable throwable = new Throwable(errorType);
		uploadErrorWithTraceId(module, 0, errorMsg, throwable, null);
	}
	
	/**
	 * 上传应用crash信息
	 * <p>
	 * error 错误信息
	 */
	public static void uploadFatalError(String module,String errorMsg,String errorType){
		Throwable throwable = new Throwable(errorType);
		ErrorProxy.onFatalError(module, 0, null, errorMsg, throwable);
	}
	
	/**
	 * Prints the stack trace and logs the error message.
	 * 
	 * @param tag
	 *            the log tag, "chatLog" if null
	 * @param e
	 *            the exception to print
	 */
	public static void logger(String tag,Exception e) {
		if (e == null) {
			return;
		}
		if (tag == null) {
			tag = "chatLog";
		}
		e.printStackTrace();
		LogProxy.e(tag, e.getMessage());
	}

	/**
	 * 打印当前方法调用堆栈
	 *
	 * @param tag   tag信息
	 * @param level 调用栈信息层级,如果小于等于 0 则打印全部调用堆栈信息,否则打印 level 指定数量的调用堆栈信息
	 * @return 调用堆栈信息
	 */
	public static String printInvokeStack(String tag, int level) {
		StringBuilder sb = new StringBuilder("");
		StackTraceElement[] ste = new Exception("trace-stack").getStackTrace();
		if (level <= 0) {
			level = ste.length;
		} else {
			if (ste.length < level) {
				level = ste.length;
			}
		}
		for (int i = 0; i < level; i++) {
			sb.append(" ").append(ste[i]).append("\n");
		}

		Log.w(tag, sb.toString());
		return sb.toString();
	}
}
