/*
 * Gson model of a text entry with attachments: content holds the text and attrs lists the files.
 * Each Attr stores a path plus a kind that is compared against the IMAGE and AUDIO constants.
 * getUrl turns the stored path into a download URL through CsManager each time it is called.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.CsManager;

import java.util.List;

public class ContentTeletextVo {
    @SerializedName("biz_mode_id")
    public String bizModeId;
    @SerializedName("content_id")
    public String contentId;
    @SerializedName("biz_mode_kind")
    public int bizModeKind;
    @SerializedName("id")
    public String id;
    @SerializedName("content")
    public String content;
    /**
     * Null when the JSON has no attrs key; check it before looping.
     */
    @SerializedName("attrs")
    public List<Attr> attrs;

    public ContentTeletextVo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getBizModeId() {
        return bizModeId;
    }

    public String getContentId() {
        return contentId;
    }

    public int getBizModeKind() {
        return bizModeKind;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public List<Attr> getAttrs() {
        return attrs;
    }

    public static class Attr {
        /**
         * Compared with kind: 1 is IMAGE and 2 is AUDIO, and any other value matches neither
         * constant.
         */
        public static final int IMAGE = 1;
        public static final int AUDIO = 2;

        @SerializedName("path")
        public String path;
        @SerializedName("server_name")
        public String serverName;
        @SerializedName("name")
        public String name;
        @SerializedName("dentry_id")
        public String dentryId;
        @SerializedName("kind")
        public int kind;
        /**
         * Plain int taken as sent; it stays 0 when the key is absent.
         */
        @SerializedName("duration")
        public int duration;

        public Attr() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Passes path to CsManager.getDownCsUrlByStatic on every call, without caching, so a
         * changed path gives a new URL next time.
         */
        public String getUrl() {
            return CsManager.getDownCsUrlByStatic(path);
        }

        public String getPath() {
            return path;
        }

        public String getServerName() {
            return serverName;
        }

        public String getName() {
            return name;
        }

        public String getDentryId() {
            return dentryId;
        }

        public int getKind() {
            return kind;
        }

        public int getDuration() {
            return duration;
        }
    }
}
