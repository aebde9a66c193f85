/*
 * Jackson bean for a reward's body: sender, quantity and the rewarded item. Unknown properties are
 * ignored; a missing quantity stays 0 and a missing item stays null, so readers must check it.
 */
package com.torsavio.chatroom.core.im.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 打赏消息体：打赏人、礼物数量与礼物
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveNewRewardMsgBody {
    private String sender;
    private long quantity;
    private LiveNewRewardMsgBodyItem item;

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public LiveNewRewardMsgBodyItem getItem() {
        return item;
    }

    public void setItem(LiveNewRewardMsgBodyItem item) {
        this.item = item;
    }
}
