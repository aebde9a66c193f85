package com.nd.ele.android.exp.data.model.pk;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A user's place in a PK's ranking and the PK points it rests on; rank -1 is unranked.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PkUserRank implements Serializable {
    @JsonProperty("rank")
    private int rank;
    @JsonProperty("pk_point")
    private int pkPoint;

    public int getRank() {
        return rank;
    }

    public int getPkPoint() {
        return pkPoint;
    }
}
