/*
 * Jackson reads one PK's settings into read-only fields; the times stay strings and the points for
 * each outcome stay ints.
 */
package com.nd.ele.android.exp.data.model.pk;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A PK: title, description, time range (ISO, empty for open), answer time in seconds, chances (-1 unlimited) and the PK points of a win, a loss and a draw.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PkVo implements Serializable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("description")
    private String description;
    /**
     * Strings as sent; nothing here parses them, so deciding whether now is before, within or
     * after the range needs a parse first.
     */
    @JsonProperty("start_time")
    private String startTime;
    @JsonProperty("end_time")
    private String endTime;
    /**
     * A long count of seconds; an absent key gives 0.
     */
    @JsonProperty("duration")
    private long duration;
    /**
     * Compare with -1 before using this as a count, since -1 stands for no limit.
     */
    @JsonProperty("chance")
    private int chance;
    @JsonProperty("victory_score")
    private int victoryScore;
    @JsonProperty("defeat_score")
    private int defeatScore;
    /**
     * same_score holds the points of a draw, next to victory_score for a win and defeat_score for
     * a loss.
     */
    @JsonProperty("same_score")
    private int sameScore;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getDuration() {
        return duration;
    }

    public int getChance() {
        return chance;
    }

    public int getVictoryScore() {
        return victoryScore;
    }

    public int getDefeatScore() {
        return defeatScore;
    }

    public int getSameScore() {
        return sameScore;
    }
}
