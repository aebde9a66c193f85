// Stand-in for the live-push SDK's broadcast of the anchor.
package com.nd.sdp.livepush.core.mlivepush.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Broadcast implements Serializable {
    public String bid;
    public String gid;
    public long if_video;
    public String begin_time;
    public long slot_time;
    public long sid;
    public long login_type;
    public long anchor_type;
    public String owner_id;

    public String getBid() {
        return bid;
    }

    public String getGid() {
        return gid;
    }

    public long getIf_video() {
        return if_video;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public long getSlot_time() {
        return slot_time;
    }

    public long getSid() {
        return sid;
    }

    public long getLogin_type() {
        return login_type;
    }

    public long getAnchor_type() {
        return anchor_type;
    }
}
