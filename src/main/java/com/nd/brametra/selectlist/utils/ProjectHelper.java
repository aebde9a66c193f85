/*
 * Maps null text to an empty string and returns any other text unchanged.
 */
package com.nd.brametra.selectlist.utils;

/**
 * 列表显示用的文字
 */
public class ProjectHelper {

    /**
     * 空值显示为空串
     */
    public static String getCommonText(String text) {
        return text == null ? "" : text;
    }
}
