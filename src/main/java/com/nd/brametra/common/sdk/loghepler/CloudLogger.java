/*
 * Writes every log line twice, once to Android's Log and once to the imported Logger, so the same
 * text reaches logcat and the Logger's output. The lifecycle helpers build the text from the
 * component's fully qualified class name plus the event, and do nothing for a null component. The
 * level helpers (i, d, e, w) first replace an empty tag with this class's own tag and an empty
 * message with a fixed placeholder text, then write at the matching level. No state is kept
 * besides the constant tag.
 */
package com.nd.brametra.common.sdk.loghepler;

import android.app.Activity;
import android.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 日志帮助
 * 
 */
public class CloudLogger {

	/**
	 * Resolves to "CloudLogger"; used by every lifecycle helper and whenever a caller passes a
	 * null or empty tag.
	 */
	private static final String TAG = CloudLogger.class.getSimpleName();
	
	/**
	 * Private, so the class is used only through its static methods.
	 */
	private CloudLogger(){
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	/**
	 * Activity的启动
	 * @param activity
	 */
	public static void onActivityResume(Activity activity){
		// A null activity produces no output instead of a NullPointerException from getClass.
		if(activity != null){
			Log.i(TAG, activity.getClass().getName() + " 启动");
			Logger.i(TAG, activity.getClass().getName() + " 启动");
		}
	}
	
	/**
	 * Activity的停止
	 * @param activity
	 */
	public static void onActivityStop(Activity activity){
		if(activity != null){
			Log.i(TAG, activity.getClass().getName() + " 停止");
			Logger.i(TAG, activity.getClass().getName() + " 停止");
		}
	}
	
	/**
	 * Fragment的启动
	 * @param fragment
	 */
	public static void onFragmentResume(Fragment fragment){
		if(fragment != null){
			Log.i(TAG, fragment.getClass().getName() + " 启动");
			Logger.i(TAG, fragment.getClass().getName() + " 启动");
		}
	}
	
	/**
	 * Fragment的可见状态
	 * @param fragment
	 * @param isVisibleToUser
	 */
	public static void setFragmentUserVisibleHint(Fragment fragment, boolean isVisibleToUser){
		if(fragment != null){
			Log.i(TAG, fragment.getClass().getName() + " setUserVisibleHint : " + isVisibleToUser);
			Logger.i(TAG, fragment.getClass().getName() + " setUserVisibleHint : " + isVisibleToUser);
		}
	}

	/**
	 * Fragment的隐藏状态改变
	 * @param fragment
	 * @param hidden
	 */
	public static void onFragmentHiddenChange(Fragment fragment, boolean hidden){
		if(fragment != null){
			Log.i(TAG, fragment.getClass().getName() + " onHiddenChange : " + hidden);
			Logger.i(TAG, fragment.getClass().getName() + " onHiddenChange : " + hidden);
		}
	}
	
	/**
	 * Information日志
	 * @param tag
	 * @param message
	 */
	public static void i(String tag,String message){
		// TextUtils.isEmpty is true for both null and "", so i(null, "x") logs "x" under the tag
		// CloudLogger.
		tag = TextUtils.isEmpty(tag) ? TAG : tag;
		message = TextUtils.isEmpty(message) ? "message 为空" : message;
		Log.i(tag, message);
		Logger.i(tag, message);
	}
	
	/**
	 * debug 日志
	 * @param tag
	 * @param message
	 */
	public static void d(String tag,String message){
		tag = TextUtils.isEmpty(tag) ? TAG : tag;
		message = TextUtils.isEmpty(message) ? "message 为空" : message;
		Log.d(tag, message);
		Logger.d(tag, message);
	}
	
	/**
	 * error 日志
	 * @param tag
	 * @param message
	 */
	public static void e(String tag , String message){
		tag = TextUtils.isEmpty(tag) ? TAG : tag;
		message = TextUtils.isEmpty(message) ? "message 为空" : message;
		Log.e(tag, message);
		Logger.e(tag, message);
	}
	
	/**
	 * warn 日志
	 * @param tag
	 * @param message
	 */
	public static void w(String tag ,String message){
		tag = TextUtils.isEmpty(tag) ? TAG : tag;
		message = TextUtils.isEmpty(message) ? "message 为空" : message;
		Log.w(tag, message);
		Logger.w(tag, message);
	}
}
