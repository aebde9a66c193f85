/*
 * Jackson reads one PK record that holds each side twice: the challenger and defender as
 * UcUserDisplay, and again inside their PkAnswer. Status is the only field with a setter, so code
 * can move a record to another state after parsing while the rest stays as read.
 */
package com.nd.ele.android.exp.data.model.pk;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.UcUserDisplay;

import java.io.Serializable;

/**
 * One PK between a challenger and a defender: the PK, both users, both answers, the state (0 answering, 1 waiting for the defender, 2 challenger won, 3 defender won, 4 draw), the PK points each got and when it changed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PkRecord implements Serializable {
    /**
     * The JSON id is kept as pkRecordId to tell it apart from pkId, the PK this record belongs to.
     */
    @JsonProperty("id")
    private String pkRecordId;
    @JsonProperty("pk_id")
    private String pkId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("status")
    private int status;
    @JsonProperty("challenger")
    private UcUserDisplay challenger;
    @JsonProperty("defender")
    private UcUserDisplay defender;
    @JsonProperty("challenger_pk_answer")
    private PkAnswer challengerPkAnswer;
    @JsonProperty("defender_pk_answer")
    private PkAnswer defenderPkAnswer;
    /**
     * PK points are doubles here, while PkUserRank and PkPrediction read them as ints.
     */
    @JsonProperty("challenger_pk_point")
    private double challengerPkPoint;
    @JsonProperty("defender_pk_point")
    private double defenderPkPoint;
    /**
     * A raw string; nothing here parses or formats it.
     */
    @JsonProperty("update_time")
    private String updateTime;

    public String getPkRecordId() {
        return pkRecordId;
    }

    public String getPkId() {
        return pkId;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public UcUserDisplay getChallenger() {
        return challenger;
    }

    public UcUserDisplay getDefender() {
        return defender;
    }

    public PkAnswer getChallengerPkAnswer() {
        return challengerPkAnswer;
    }

    public PkAnswer getDefenderPkAnswer() {
        return defenderPkAnswer;
    }

    public double getChallengerPkPoint() {
        return challengerPkPoint;
    }

    public double getDefenderPkPoint() {
        return defenderPkPoint;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Stores any int without a range check, so callers must keep to the states 0 to 4 listed on
     * the class.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
