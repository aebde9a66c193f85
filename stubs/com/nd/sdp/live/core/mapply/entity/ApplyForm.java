// Stand-in for the live SDK's broadcast application as the service keeps it.
package com.nd.sdp.live.core.mapply.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ApplyForm implements Serializable {
    public String proposer_id;
    public String owner_id;
    public String name;
    public String summary;
    public String begin_time;
    /** minutes */
    public long duration;
    public long anchor_type;
    public List<String> image = new ArrayList<>();
    public ArrayList<String> remind_users = new ArrayList<>();
    public List<Long> node_id = new ArrayList<>();
    public String remind_type;
    public long remind_time;
    public long watch_limit;
    public long slot_time;
    public int scope_type;
    public Review review;

    public String getProposer_id() {
        return proposer_id;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public long getDuration() {
        return duration;
    }

    /** The duration in hours, e.g. 1.5. */
    public float getDuration4Hour() {
        return duration / 60f;
    }

    public long getAnchor_type() {
        return anchor_type;
    }

    public List<String> getImage() {
        return image;
    }

    public ArrayList<String> getRemind_users() {
        return remind_users;
    }

    public List<Long> getNode_id() {
        return node_id;
    }

    public String getRemind_type() {
        return remind_type;
    }

    public long getRemind_time() {
        return remind_time;
    }

    public long getWatch_limit() {
        return watch_limit;
    }

    public long getSlot_time() {
        return slot_time;
    }

    public int getScope_type() {
        return scope_type;
    }

    public Review getReview() {
        return review;
    }

    /** The audit of the application. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Review implements Serializable {
        public String audit_id;
        public String summary;

        public String getAudit_id() {
            return audit_id;
        }

        public String getSummary() {
            return summary;
        }
    }
}
