/*
 * Turns any object into a JSON string with fastjson's default settings.
 */
package com.nd.brametra.selectlist.utils;

import com.alibaba.fastjson.JSON;

/**
 * JSON 辅助
 */
public class JSONHelper {

    public static String Object2Json(Object object) {
        return JSON.toJSONString(object);
    }
}
