// Stand-in for the comment/interaction SDK's counters of an object (post): comments, praises (and the
// current user's own praises), shares, treads, and the user's praise/tread state.
package com.nd.android.cmtirt.bean.counter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CmtIrtObjectCounter implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("comment")
    private int comment;
    @JsonProperty("praise")
    private int praise;
    @JsonProperty("praised_already")
    private int praisedAlready;
    @JsonProperty("shared")
    private int shared;
    @JsonProperty("tread")
    private int tread;
    @JsonProperty("comment_switch")
    private boolean commentSwitch = true;
    @JsonProperty("is_praised")
    private boolean praised;
    @JsonProperty("is_tread")
    private boolean isTread;

    public int getComment() {
        return comment;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getPraisedAlready() {
        return praisedAlready;
    }

    public void setPraisedAlready(int praisedAlready) {
        this.praisedAlready = praisedAlready;
    }

    public int getShared() {
        return shared;
    }

    public void setShared(int shared) {
        this.shared = shared;
    }

    public int getTread() {
        return tread;
    }

    public void setTread(int tread) {
        this.tread = tread;
    }

    public boolean isCommentSwitch() {
        return commentSwitch;
    }

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    public boolean isTread() {
        return isTread;
    }

    public void setIsTread(boolean isTread) {
        this.isTread = isTread;
    }
}
