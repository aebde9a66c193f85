/*
 * Gson model of one page of the content list from getAppraisalList: the items, the server's total
 * and the templates in tmps. The nested Tmp and Item types are Serializable, so the whole page can
 * be passed as an extra, but this only works when every non-null field type is also Serializable,
 * including ModeItem and Operation. The int flags in Item count as true only when they equal 1.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class AppraisalList implements Serializable {
    @SerializedName("items")
    private List<Item> items;
    /**
     * Taken from the server; nothing here checks it against items.size(), and Gson leaves it at 0
     * when the key is missing.
     */
    @SerializedName("total")
    private int total;
    @SerializedName("tmps")
    private List<Tmp> tmps;

    public AppraisalList() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTmps(List<Tmp> tmps) {
        this.tmps = tmps;
    }

    public int getTotal() {
        return total;
    }

    public List<Item> getItems() {
        return items;
    }

    public List<Tmp> getTmps() {
        return tmps;
    }

    public static class Tmp implements Serializable {
        @SerializedName("description")
        private String description;
        @SerializedName("id")
        private String id;
        @SerializedName("template_id")
        private String templateId;
        @SerializedName("name")
        private String name;
        /**
         * Built by Gson from the modes array; stays null when the key is missing, so callers must
         * check it before looping.
         */
        @SerializedName("modes")
        private List<ModeItem> modes;
        @SerializedName("operation")
        private Operation operation;
        @SerializedName("version")
        private int version;

        public Tmp() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public String getId() {
            return id;
        }

        public String getTemplateId() {
            return templateId;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public int getVersion() {
            return version;
        }

        public List<ModeItem> getModes() {
            return modes;
        }
    }

    public static class Item implements Serializable {
        @SerializedName("id")
        private String id;
        @SerializedName("biz_id")
        private String bizId;
        @SerializedName("object_id")
        private String objectId;
        @SerializedName("object_name")
        private String objectName;
        @SerializedName("user_id")
        private String userId;
        @SerializedName("user_name")
        private String userName;
        @SerializedName("biz_template_id")
        private String bizTemplateId;
        /**
         * 1 means anonymous; isAnonymous tests for exactly 1, so any other value, including the
         * default 0, reads as not anonymous.
         */
        @SerializedName("anonymous")
        private int anonymous;
        @SerializedName("status")
        private int status;
        /**
         * Bound to the JSON key priase_times exactly as written; Gson matches keys character for
         * character, so this spelling must match what the server sends.
         */
        @SerializedName("priase_times")
        private int praiseTimes;
        @SerializedName("has_picture")
        private int hasPicture;
        @SerializedName("is_praised")
        private int isPraised;
        @SerializedName("create_time")
        private String createTime;
        @SerializedName("update_time")
        private String updateTime;
        @SerializedName("additional")
        private String additional;
        /**
         * With a raw Map type, Gson fills each element with a generic map of plain values, and
         * JSON numbers arrive as Double, so readers must cast with that in mind.
         */
        @SerializedName("data")
        private List<Map> data;
        @SerializedName("comment_times")
        private int commentTimes;

        public Item() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public String getId() {
            return id;
        }

        public String getBizTemplateId() {
            return bizTemplateId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getAnonymous() {
            return anonymous;
        }

        public boolean isAnonymous() {
            return anonymous == 1;
        }

        public int getHasPicture() {
            return hasPicture;
        }

        public boolean hasPicture() {
            return hasPicture == 1;
        }

        public int getStatus() {
            return status;
        }

        public String getBizId() {
            return bizId;
        }

        public String getObjectId() {
            return objectId;
        }

        public String getObjectName() {
            return objectName;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public int getPraiseTimes() {
            return praiseTimes;
        }

        public boolean isPraised() {
            return isPraised == 1;
        }

        public String getAdditional() {
            return additional;
        }

        public void setAdditional(String additional) {
            this.additional = additional;
        }

        public List<Map> getData() {
            return data;
        }

        /**
         * Changes only this local copy; nothing is sent to the server.
         */
        public void setPraiseTimes(int praiseTimes) {
            this.praiseTimes = praiseTimes;
        }

        /**
         * Stores true as 1 and false as 0, so a later isPraised call gives back the same boolean.
         */
        public void setIsPraised(boolean isPraised) {
            this.isPraised = isPraised ? 1 : 0;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        /**
         * Changes only the local count, which is read back by getCommentTimes.
         */
        public void setCommentTimes(int times) {
            this.commentTimes = times;
        }

        public int getCommentTimes() {
            return commentTimes;
        }
    }
}
