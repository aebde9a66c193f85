/*
 * Jackson bean for the rewarded gift, whose snake_case accessors bind the JSON keys item_name and
 * new_price. icon stays a raw JSON string, so it must be parsed separately before its fields can
 * be used.
 */
package com.torsavio.chatroom.core.im.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 打赏的礼物：名称、单价与图标（图标为 json 字符串）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveNewRewardMsgBodyItem {
    private String item_name;
    private double new_price;
    private String icon;

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public double getNew_price() {
        return new_price;
    }

    public void setNew_price(double new_price) {
        this.new_price = new_price;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
