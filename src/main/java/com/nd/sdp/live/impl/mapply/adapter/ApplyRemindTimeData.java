/*
 * Holds one reminder choice as immutable fields: a type string from RemindTimeType, a long value,
 * a title and a subtitle. It is Serializable so an item can travel in an Intent extra from the
 * selection page back to the form.
 */
package com.nd.sdp.live.impl.mapply.adapter;

import java.io.Serializable;

/**
 * 一个提醒时间选项：类型、值（开播前的分钟数，或自定义的时刻）、标题与副标题
 */
public class ApplyRemindTimeData implements Serializable {

    /**
     * Each constant carries the string stored in the type field, so comparisons use getValue
     * rather than the enum itself.
     */
    public enum RemindTimeType {
        NONE("none"),
        BEFORE("before"),
        CUSTOM("custom");

        private final String value;

        RemindTimeType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private final String type;
    /**
     * Minutes for before, epoch milliseconds for custom, and 0 for none.
     */
    private final long value;
    private final String title;
    private final String subTitle;

    public ApplyRemindTimeData(String type, long value, String title, String subTitle) {
        this.type = type;
        this.value = value;
        this.title = title;
        this.subTitle = subTitle;
    }

    public String getType() {
        return type;
    }

    public long getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
