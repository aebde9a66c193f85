/*
 * Serves both as a Jackson model for the service's JSON and as an ORMLite row of the offline
 * cache. It is Serializable, so it can travel in an Intent extra. Fields marked JsonIgnore are
 * never filled from the JSON and get their values locally through setters or from the cache row.
 * The user, counter, favourite info and send parameters are stored as Java-serialized blobs, so
 * their classes must stay readable by serialization.
 */
package com.nd.android.weiboui.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.weibo.bean.user.MicroblogUser;

import java.io.Serializable;

/**
 * A post (microblog) as the microblog service sends it, with the interaction counters, and the
 * local fields under which the offline cache (tb_weibo_info) keeps it: the signed-in user, the
 * branch (list) and scope it was loaded for, and the business context.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "tb_weibo_info")
public class MicroblogInfoExt implements Serializable {
    /**
     * A fixed value keeps posts serialized into extras or cache blobs readable after compatible
     * changes to the class.
     */
    private static final long serialVersionUID = 7411652187652314531L;

    /**
     * The database generates this local row key. The service's id is a separate, non-unique
     * column, so one post may occupy several rows.
     */
    @DatabaseField(generatedId = true, columnName = "local_id")
    @JsonIgnore
    private long localId;
    /**
     * The service's own identifier, as sent in the JSON, distinct from localId.
     */
    @DatabaseField(columnName = "id")
    @JsonProperty("id")
    private String id;
    @DatabaseField(columnName = "mid")
    @JsonProperty("mid")
    private long mid;
    @DatabaseField(columnName = "uid")
    @JsonProperty("uid")
    private long uid;
    /**
     * Stored as a serialized blob in this row, not in a table of its own.
     */
    @DatabaseField(columnName = "user", dataType = DataType.SERIALIZABLE)
    @JsonProperty("user")
    private MicroblogUser user;
    @DatabaseField(columnName = "content")
    @JsonProperty("content")
    private String content;
    @DatabaseField(columnName = "category")
    @JsonProperty("category")
    private String category;
    @DatabaseField(columnName = "publish_type")
    @JsonProperty("publish_type")
    private int publishType;
    @DatabaseField(columnName = "root_status")
    @JsonProperty("root_status")
    private int rootStatus;
    @DatabaseField(columnName = "retweet_num")
    @JsonProperty("retweet_num")
    private long retweetNum;
    /**
     * The JSON key and the column are both cipher, although the field is named microBlogCipher.
     */
    @DatabaseField(columnName = "cipher")
    @JsonProperty("cipher")
    private String microBlogCipher;
    @DatabaseField(columnName = "status")
    @JsonProperty("status")
    private int status;
    /**
     * Starts as a fresh counter, so a post whose JSON has no object_count still returns one from
     * getObjectCount.
     */
    @DatabaseField(columnName = "object_count", dataType = DataType.SERIALIZABLE)
    @JsonProperty("object_count")
    private CmtIrtObjectCounter objectCount = new CmtIrtObjectCounter();
    @DatabaseField(columnName = "favorite_info", dataType = DataType.SERIALIZABLE)
    @JsonProperty("favorite_info")
    private FavoriteInfo favoriteInfo;
    /**
     * The JSON key created_at maps here, while the column keeps the name long_timestamp.
     */
    @DatabaseField(columnName = "long_timestamp")
    @JsonProperty("created_at")
    private long longTimestamp;
    @DatabaseField(columnName = "scope_type")
    @JsonProperty("scope_type")
    private String scopeType;
    @DatabaseField(columnName = "scope_id")
    @JsonProperty("scope_id")
    private String scopeId;
    @DatabaseField(columnName = "scope_extend")
    @JsonProperty("scope_extend")
    private String scopeExtend;
    /**
     * Not part of the JSON; defaults to the string "0".
     */
    @DatabaseField(columnName = "org_id")
    @JsonIgnore
    private String orgId = "0";
    @DatabaseField(columnName = "weibo_vorg_id")
    @JsonIgnore
    private String vorgId = "0";
    /**
     * The signed-in user the row was cached for. The JSON does not carry it, so it is set only
     * through setCurUid.
     */
    @DatabaseField(columnName = "weibo_cur_uid")
    @JsonIgnore
    private long curUid;
    /**
     * Local only; set through setRequestFrom.
     */
    @DatabaseField(columnName = "weibo_request_from")
    @JsonIgnore
    private int requestFrom;
    /**
     * Local only; the JSON never fills it, so the value comes only from setBixContextId.
     */
    @DatabaseField(columnName = "weibo_biz_contextid")
    @JsonIgnore
    private String bixContextId;
    /**
     * Ignored by JSON and with no setter here, so a value arrives only when ORMLite reads the row
     * back from the cache.
     */
    @DatabaseField(columnName = "post_param", dataType = DataType.SERIALIZABLE)
    @JsonIgnore
    private PostParam postParam;

    /** Whether and how often the current user favourited a post. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FavoriteInfo implements Serializable {
        /**
         * Instances are stored as blobs inside cache rows, so changing this value makes earlier
         * rows fail to deserialize.
         */
        private static final long serialVersionUID = 1L;
        @JsonProperty("count")
        private long count;
        /**
         * The JSON key is_favorite maps here; isFavorite is its boolean getter.
         */
        @JsonProperty("is_favorite")
        private boolean favorite;

        public long getCount() {
            return count;
        }

        public void setCount(long count) {
            this.count = count;
        }

        public boolean isFavorite() {
            return favorite;
        }

        public void setFavorite(boolean favorite) {
            this.favorite = favorite;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getMid() {
        return mid;
    }

    public long getUid() {
        return uid;
    }

    public MicroblogUser getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCategory() {
        return category;
    }

    public int getPublishType() {
        return publishType;
    }

    public int getRootStatus() {
        return rootStatus;
    }

    public long getRetweetNum() {
        return retweetNum;
    }

    public String getMicroBlogCipher() {
        return microBlogCipher;
    }

    /** The post's state: 0 normal, 1 deleted, 2 blocked. */
    public int getStatus() {
        return status;
    }

    public CmtIrtObjectCounter getObjectCount() {
        return objectCount;
    }

    public void setObjectCount(CmtIrtObjectCounter objectCount) {
        this.objectCount = objectCount;
    }

    public FavoriteInfo getFavoriteInfo() {
        return favoriteInfo;
    }

    public void setFavoriteInfo(FavoriteInfo favoriteInfo) {
        this.favoriteInfo = favoriteInfo;
    }

    public long getLongTimestamp() {
        return longTimestamp;
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

    public void setCurUid(long curUid) {
        this.curUid = curUid;
    }

    public void setRequestFrom(int requestFrom) {
        this.requestFrom = requestFrom;
    }

    public void setBixContextId(String bixContextId) {
        this.bixContextId = bixContextId;
    }

    public PostParam getPostParam() {
        return postParam;
    }
}
