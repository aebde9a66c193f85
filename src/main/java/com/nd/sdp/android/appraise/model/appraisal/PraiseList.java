/*
 * Gson model for a page of praises: total comes from the server, and items holds the users on this
 * page, each with its link id, user id, name and time. Item also serves as the avatar grid's
 * trailing "more" cell through its second constructor, which sets only the id and the transient
 * flag.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the users who praised an appraisal.
 */
public class PraiseList implements Serializable {
    /**
     * Read from the JSON key total, not counted from items.
     */
    @SerializedName("total")
    private int total;
    @SerializedName("items")
    private List<Item> items;

    public PraiseList() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getTotal() {
        return total;
    }

    /**
     * Null when the JSON has no items key, because Gson then leaves the field unset.
     */
    public List<Item> getItems() {
        return items;
    }

    public static class Item implements Serializable {
        @SerializedName("id")
        private String id;
        @SerializedName("link_id")
        private String linkId;
        @SerializedName("user_id")
        private String userId;
        @SerializedName("user_name")
        private String name;
        @SerializedName("create_time")
        private String createTime;

        /**
         * Not part of the JSON: marks the "more" cell that the avatar grid appends, whose id is the
         * praised appraisal's.
         */
        private transient boolean more;

        public Item() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Builds the marker cell: every JSON field except id stays null.
         */
        public Item(String id, boolean more) {
            this.id = id;
            this.more = more;
        }

        public String getId() {
            return id;
        }

        public String getLinkId() {
            return linkId;
        }

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * False for every item parsed from JSON, since Gson skips transient fields.
         */
        public boolean isMore() {
            return more;
        }
    }
}
