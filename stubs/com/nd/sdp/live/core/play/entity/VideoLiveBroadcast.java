// Stand-in for the live SDK's broadcast: what the live service answers for one broadcast
// (GET <VIDEO_LIVE_SER_URL>/broadcasts/<bid>), handed between screens as a Parcelable.
package com.nd.sdp.live.core.play.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoLiveBroadcast implements Parcelable {
    private String bid;
    private String sid;
    private String name;
    private String owner_id;
    private String conv_id;
    private String banner_path;
    private String play_url;
    private String seat_hid;
    /** 0 open, 1 password, 2 invite code */
    private long login_type;
    /** 0 not started, 1 live, 2 ended */
    private long broadcast_status;
    private long scope_type;
    private long watch_limit;
    private long forbid_word;
    private long display;
    private boolean debuging;
    private boolean un_show;
    private long current_watch_type = -1;
    private List<Integer> watch_type = new ArrayList<>();

    public VideoLiveBroadcast() {
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public String getConv_id() {
        return conv_id;
    }

    public void setConv_id(String conv_id) {
        this.conv_id = conv_id;
    }

    public String getBanner_path() {
        return banner_path;
    }

    public void setBanner_path(String banner_path) {
        this.banner_path = banner_path;
    }

    public String getBannerPath() {
        return banner_path;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public String getSeat_hid() {
        return seat_hid;
    }

    public void setSeat_hid(String seat_hid) {
        this.seat_hid = seat_hid;
    }

    public long getLogin_type() {
        return login_type;
    }

    public void setLogin_type(long login_type) {
        this.login_type = login_type;
    }

    public long getBroadcast_status() {
        return broadcast_status;
    }

    public void setBroadcast_status(long broadcast_status) {
        this.broadcast_status = broadcast_status;
    }

    public boolean isLiving() {
        return broadcast_status == 1L;
    }

    public long getScope_type() {
        return scope_type;
    }

    public void setScope_type(long scope_type) {
        this.scope_type = scope_type;
    }

    public long getWatch_limit() {
        return watch_limit;
    }

    public void setWatch_limit(long watch_limit) {
        this.watch_limit = watch_limit;
    }

    public int getForbid_word() {
        return (int) forbid_word;
    }

    public void setForbid_word(long forbid_word) {
        this.forbid_word = forbid_word;
    }

    public long getDisplay() {
        return display;
    }

    public void setDisplay(long display) {
        this.display = display;
    }

    public boolean isDebuging() {
        return debuging;
    }

    public void setDebuging(boolean debuging) {
        this.debuging = debuging;
    }

    public boolean isUnShow() {
        return un_show;
    }

    public void setUn_show(boolean un_show) {
        this.un_show = un_show;
    }

    public long getCurrentWatchType() {
        return current_watch_type;
    }

    public void setCurrentWatchType(long current_watch_type) {
        this.current_watch_type = current_watch_type;
    }

    public List<Integer> getWatch_type() {
        return watch_type;
    }

    public void setWatch_type(List<Integer> watch_type) {
        this.watch_type = watch_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bid);
        dest.writeString(sid);
        dest.writeString(name);
        dest.writeString(owner_id);
        dest.writeString(conv_id);
        dest.writeString(banner_path);
        dest.writeString(play_url);
        dest.writeString(seat_hid);
        dest.writeLong(login_type);
        dest.writeLong(broadcast_status);
        dest.writeLong(scope_type);
        dest.writeLong(watch_limit);
        dest.writeLong(forbid_word);
        dest.writeLong(display);
        dest.writeInt(debuging ? 1 : 0);
        dest.writeInt(un_show ? 1 : 0);
        dest.writeLong(current_watch_type);
        dest.writeList(watch_type);
    }

    protected VideoLiveBroadcast(Parcel in) {
        bid = in.readString();
        sid = in.readString();
        name = in.readString();
        owner_id = in.readString();
        conv_id = in.readString();
        banner_path = in.readString();
        play_url = in.readString();
        seat_hid = in.readString();
        login_type = in.readLong();
        broadcast_status = in.readLong();
        scope_type = in.readLong();
        watch_limit = in.readLong();
        forbid_word = in.readLong();
        display = in.readLong();
        debuging = in.readInt() == 1;
        un_show = in.readInt() == 1;
        current_watch_type = in.readLong();
        in.readList(watch_type, Integer.class.getClassLoader());
    }

    public static final Creator<VideoLiveBroadcast> CREATOR = new Creator<VideoLiveBroadcast>() {
        @Override
        public VideoLiveBroadcast createFromParcel(Parcel in) {
            return new VideoLiveBroadcast(in);
        }

        @Override
        public VideoLiveBroadcast[] newArray(int size) {
            return new VideoLiveBroadcast[size];
        }
    };
}
