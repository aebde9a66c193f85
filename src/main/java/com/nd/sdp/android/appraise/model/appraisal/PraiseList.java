package com.nd.sdp.android.appraise.model.appraisal;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the users who praised an appraisal.
 */
public class PraiseList implements Serializable {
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

    public List<Item> getItems() {
        return items;
    }

    public static class Item implements Serializable {
        @SerializedName("id")
        private String id;
        @SerializedName("user_id")
        private String userId;
        @SerializedName("user_name")
        private String name;
        @SerializedName("create_time")
        private String createTime;

        /**
         * Not part of the JSON: marks the "more" cell that the avatar grid appends.
         */
        private transient boolean more;

        public Item() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Item(boolean more) {
            this.more = more;
        }

        public String getId() {
            return id;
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

        public boolean isMore() {
            return more;
        }
    }
}
