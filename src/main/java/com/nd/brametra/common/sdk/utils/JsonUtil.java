package com.nd.brametra.common.sdk.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Json 转换工具类，负责JSON和对象间相互转换
 * 使用第三方开源库fastjson
 */

public class JsonUtil {
    /**
     * 根据class类型把pojo转换成泛型对象
     * @param pojo json
     * @param tclass 对象的类型
     * @param <T> 泛型参数
     * @return 泛型对象
     */
    public static <T> T getObject(String pojo , Class<T> tclass){
        // Returns null when parsing throws. The failure is only logged, so callers must handle
        // null.
        T object =null;
        try {
            object = JSONObject.parseObject(pojo, tclass);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("JsonUtil",tclass + "转 JSON 失败");

        }
        return object;
    }

    /**
     * 把一个对象转换成json字符串
     * @param tResponse 要转换的对象
     * @param <T> 泛型参数
     * @return json
     */
    public static <T> String getJson(T tResponse){
        String pojo= JSONObject.toJSONString(tResponse);
        return pojo;
    }

    /**
     * 把一个对象列表转换成json字符串
     * @param ts 对象列表
     * @param <T> 泛型参数
     * @return json
     */
    public static <T> String listToJson(List<T> ts){
        // Serializes the list with fastjson's default settings, the same as getJson.
        String jsons= JSON.toJSONString(ts);
         return jsons;
    }

    /**
     * 把一个json字符串转换成对象列表
     * @param jsonString json
     * @param clazz 类型
     * @param <T> 泛型参数
     * @return 对象列表
     */
    public static <T> List<T> jsonToList(String jsonString, Class <T> clazz) {
        // Unlike getObject, parse errors are not caught here and propagate to the caller.
        List<T> ts = JSONArray.parseArray(jsonString, clazz);
        return ts;
    }

}
