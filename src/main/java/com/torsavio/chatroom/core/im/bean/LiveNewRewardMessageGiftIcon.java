/*
 * Jackson bean for a gift icon holding only a thumbnail; unknown JSON properties are skipped
 * during binding.
 */
package com.torsavio.chatroom.core.im.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 礼物图标
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveNewRewardMessageGiftIcon {
    private String thumbnail;

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
