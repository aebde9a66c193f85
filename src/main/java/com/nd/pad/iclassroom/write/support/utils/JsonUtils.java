/*
 * Thin wrappers over the smartcan JsonUtils for converting an object to JSON and JSON to an object
 * or a list. Failures are logged under a fixed tag, and the methods return null instead of
 * throwing.
 */
package com.nd.pad.iclassroom.write.support.utils;

import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class JsonUtils {
	private static final String TAG = "iclassroomtool_log";

	public JsonUtils() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * 对象转JSON
	 * @param obj
	 * @return
	 */
	public static String toJson(Object obj)
	{
		String ret = null;

		try
		{
			ret = com.nd.smartcan.commons.util.language.JsonUtils.obj2json(obj);
		}
		catch ( Exception e)
		{
			e.printStackTrace();
			LogUtils.e(TAG,"Object to json failed \n" + Log.getStackTraceString(e) + "\n obj = " + obj.toString());
		}

		return ret;
	}

	/**
	 * Returns null when msg cannot be parsed into clazz, and logs the offending message.
	 */
	public static <T> T createFromJson(String msg, Class<T> clazz)
	{
		T obj = null;

		try
		{
			obj = com.nd.smartcan.commons.util.language.JsonUtils.json2pojo(msg, clazz);
		}
		catch( Exception e)
		{
			LogUtils.e(TAG,"createFromJson failed \n" + Log.getStackTraceString(e) + "\n message = " + msg);
		}

		return obj;
	}

	/**
	 * Returns null rather than an empty list when parsing fails, so callers must check before
	 * iterating.
	 */
	public static <T> List<T> createListFromJson(String msg, Class<T> clazz) {
		List<T> objList = null;
		try {
			objList = com.nd.smartcan.commons.util.language.JsonUtils.json2list(msg, clazz);
		} catch (Exception e) {
			LogUtils.e(TAG, "createListFromJson failed \n" + Log.getStackTraceString(e) + "\n message = " + msg);
		}
		return objList;
	}

}
