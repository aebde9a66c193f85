/*
 * A Jackson-mapped, Serializable model of one collected item, read from the JSON keys id, title,
 * update_time, display_user and content. The nested DisplayUser and Content classes map the user's
 * name and icon and the item's text, image and link. Each class skips unknown JSON keys and offers
 * only getters.
 */
package com.nd.ele.collection.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 一条收藏：收藏对象的标题、更新时间、展示用户与内容（文字、图片、链接）。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectionInfo implements Serializable {

    @JsonProperty("id")
    private String id;

    @JsonProperty("title")
    private String title;

    /** 更新时间，毫秒 */
    @JsonProperty("update_time")
    private long updateTime;

    /**
     * Null when the JSON has no display_user object.
     */
    @JsonProperty("display_user")
    private DisplayUser displayUser;

    @JsonProperty("content")
    private Content content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public DisplayUser getDisplayUser() {
        return displayUser;
    }

    public Content getContent() {
        return content;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DisplayUser implements Serializable {

        @JsonProperty("name")
        private String name;

        @JsonProperty("icon")
        private String icon;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }

    /**
     * Any of text, image or link is null when it is absent from the JSON.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Content implements Serializable {

        @JsonProperty("text")
        private String text;

        @JsonProperty("image")
        private String image;

        /** 打开收藏对象页面的 cmp 地址 */
        @JsonProperty("link")
        private String link;

        public String getText() {
            return text;
        }

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }
    }
}
