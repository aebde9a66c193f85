// Stand-in for the live SDK's broadcast application request body (POST <VIDEO_LIVE_SER_URL>/applies).
package com.nd.sdp.live.core.mapply.dao.req;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.nd.sdp.live.impl.base.uploadbar.ImageEntity;
import com.nd.sdp.live.impl.mapply.adapter.ApplyRemindTimeData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ApplySubmitRequest {
    private String name;
    private String summary;
    private String begin_time;
    private long duration;
    private String owner_id;
    private List<String> image = new ArrayList<>();
    private long anchor_type;
    private String remind_type;
    private long remind_time;
    private List<String> remind_users = new ArrayList<>();
    private List<Long> node_id = new ArrayList<>();
    private long watch_limit;
    private long slot_time;
    private int scope_type;
    @JsonIgnore
    private Calendar beginCalendar;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getBegin_time() {
        return begin_time;
    }

    @JsonIgnore
    public Calendar getBeginCalendar() {
        return beginCalendar;
    }

    /** The begin time, sent as "yyyy-MM-dd'T'HH:mm:ss.SSSZ". */
    public void setBeginCalendar(Calendar calendar) {
        beginCalendar = calendar;
        begin_time = calendar == null ? null
                : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(calendar.getTime());
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public List<String> getImage() {
        return image;
    }

    /** The images' uploaded ids. */
    public void setImageArray(List<ImageEntity> images) {
        image = new ArrayList<>();
        if (images != null) {
            for (ImageEntity entity : images) {
                image.add(entity.getDentryId());
            }
        }
    }

    public long getAnchor_type() {
        return anchor_type;
    }

    public void setAnchor_type(long anchor_type) {
        this.anchor_type = anchor_type;
    }

    public String getRemind_type() {
        return remind_type;
    }

    public long getRemind_time() {
        return remind_time;
    }

    public void setRemindMsg(ApplyRemindTimeData remind) {
        remind_type = remind == null ? null : remind.getType();
        remind_time = remind == null ? 0 : remind.getValue();
    }

    public List<String> getRemind_users() {
        return remind_users;
    }

    public void setRemind_users(List<String> remind_users) {
        this.remind_users = remind_users;
    }

    public List<Long> getNode_id() {
        return node_id;
    }

    public void setNode_id(List<Long> node_id) {
        this.node_id = node_id;
    }

    public long getWatch_limit() {
        return watch_limit;
    }

    public void setWatch_limit(long watch_limit) {
        this.watch_limit = watch_limit;
    }

    public long getSlot_time() {
        return slot_time;
    }

    public void setSlot_time(long slot_time) {
        this.slot_time = slot_time;
    }

    public int getScope_type() {
        return scope_type;
    }

    public void setScope_type(int scope_type) {
        this.scope_type = scope_type;
    }
}
