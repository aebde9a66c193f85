// Stand-in for the live SDK's replay: what the live service answers for one replay
// (GET <VIDEO_LIVE_SER_URL>/replays/<rid>), handed between screens as a Parcelable.
package com.nd.sdp.live.core.play.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReplayEntity implements Parcelable {
    private String replay_id;
    private String replay_name;
    private String replay_path;
    private long duration;
    private long display;
    private Mask mask = new Mask();
    private Source source;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Mask {
        private String banner_url;

        public String getBanner_url() {
            return banner_url;
        }

        public void setBanner_url(String banner_url) {
            this.banner_url = banner_url;
        }
    }

    /** The broadcast the replay was recorded from. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Source {
        private String owner_id;
        private String bid;

        public String getOwner_id() {
            return owner_id;
        }

        public void setOwner_id(String owner_id) {
            this.owner_id = owner_id;
        }

        public String getBid() {
            return bid;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }
    }

    public ReplayEntity() {
    }

    public String getReplay_id() {
        return replay_id;
    }

    public void setReplay_id(String replay_id) {
        this.replay_id = replay_id;
    }

    public String getReplay_name() {
        return replay_name;
    }

    public void setReplay_name(String replay_name) {
        this.replay_name = replay_name;
    }

    public String getReplayName() {
        return replay_name;
    }

    public String getReplay_path() {
        return replay_path;
    }

    public void setReplay_path(String replay_path) {
        this.replay_path = replay_path;
    }

    public String getReplayPath() {
        return replay_path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDisplay() {
        return display;
    }

    public void setDisplay(long display) {
        this.display = display;
    }

    public Mask getMask() {
        return mask;
    }

    public void setMask(Mask mask) {
        this.mask = mask;
    }

    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(replay_id);
        dest.writeString(replay_name);
        dest.writeString(replay_path);
        dest.writeLong(duration);
        dest.writeLong(display);
        dest.writeString(mask == null ? null : mask.banner_url);
        dest.writeString(source == null ? null : source.owner_id);
        dest.writeString(source == null ? null : source.bid);
    }

    protected ReplayEntity(Parcel in) {
        replay_id = in.readString();
        replay_name = in.readString();
        replay_path = in.readString();
        duration = in.readLong();
        display = in.readLong();
        mask.banner_url = in.readString();
        String owner = in.readString();
        String bid = in.readString();
        if (owner != null || bid != null) {
            source = new Source();
            source.owner_id = owner;
            source.bid = bid;
        }
    }

    public static final Creator<ReplayEntity> CREATOR = new Creator<ReplayEntity>() {
        @Override
        public ReplayEntity createFromParcel(Parcel in) {
            return new ReplayEntity(in);
        }

        @Override
        public ReplayEntity[] newArray(int size) {
            return new ReplayEntity[size];
        }
    };
}
