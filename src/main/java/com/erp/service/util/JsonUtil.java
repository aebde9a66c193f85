/*
 * Wraps fastjson conversions between JSON text and objects or lists; only getObject catches parse
 * errors, logging and returning null, while the other methods let fastjson exceptions reach the
 * caller.
 */
package com.erp.service.util;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class JsonUtil {

	public static <T> T getObject(String json, Class<T> calzz) {
		T t = null;
		try {
			t = JSONObject.parseObject(json, calzz);
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("JsonUtil", calzz + "转 JSON 失败");
			return null;
		}
		return t;
	}

	public static <T> String getJson(T tResponse) {
		String json = JSONObject.toJSONString(tResponse);
		return json;
	}
	
	public static <T> String listToJson(List<T> list) {
		String json = JSON.toJSONString(list);
		return json;
	}

	
	public static <T> List<T> jsonToList(String json,Class<T> calzz) {
		List<T> list = JSONArray.parseArray(json, calzz);
		return list;
	}
}
