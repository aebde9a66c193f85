/*
 * Gson model of one page of comments from getCommentList: a server total and a list of Item
 * entries. Each Item holds who wrote the comment, whom it was addressed to, its praise count, time
 * and text. position is the one field the client sets itself through setPosition.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.List;

public class CommentList implements Serializable {
    /**
     * The total is reported by the server and is separate from items.size(), which counts only the
     * current page.
     */
    @SerializedName("total")
    private int total;
    @SerializedName("items")
    private List<Item> items;

    public CommentList() {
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
        /**
         * Used as the comment id in a reply; CommentBody's two-argument constructor takes an id to
         * send as comment_id.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("user_id")
        private String userId;
        @SerializedName("user_name")
        private String userName;
        @SerializedName("commented_id")
        private String commentedId;
        @SerializedName("commented_user_id")
        private String commentedUserId;
        @SerializedName("commented_user_name")
        private String commentedUserName;
        @SerializedName("praise_num")
        private int praiseNum;
        @SerializedName("create_time")
        private String createTime;
        @SerializedName("content")
        private String content;

        private int position;

        public Item() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getCommentedId() {
            return commentedId;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public String getId() {
            return id;
        }

        public String getCommentedUserId() {
            return commentedUserId;
        }

        public String getCommentedUserName() {
            return commentedUserName;
        }

        public String getContent() {
            return content;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

    }
}
