/*
 * Thin wrapper over fastjson: serializing uses fastjson's defaults, while every parse goes through
 * CONFIG, which supplies DateDeserializer.
 */
package com.nd.cloud.base.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

/**
 * JSON 转换；时间字段用 DateDeserializer 解析
 */
public class JsonUtil {

    private static final ParserConfig CONFIG = new ParserConfig() {
        @Override
        public ObjectDeserializer getDeserializer(Class<?> clazz, Type type) {
            // Matches the exact Date class only; java.sql.Date and every other type fall back to
            // fastjson's own deserializers.
            if (clazz == Date.class) {
                return DateDeserializer.instance;
            }
            return super.getDeserializer(clazz, type);
        }
    };

    public static String serialize(Object obj) {
        return JSON.toJSONString(obj);
    }

    public static <T> T deserialize(Class<T> returnType, String json) {
        return JSON.parseObject(json, returnType, CONFIG);
    }

    /**
     * Same as parseArray with its two arguments in the other order.
     */
    public static <T> List<T> deserializeArray(Class<T> returnType, String json) {
        return parseArray(json, returnType);
    }

    public static <T> List<T> parseArray(String json, Class<T> itemType) {
        return JSON.parseArray(json, itemType, CONFIG);
    }
}
