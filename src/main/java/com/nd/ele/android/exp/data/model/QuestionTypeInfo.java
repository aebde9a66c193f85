package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A question type: its code (e.g. SINGLE_CHOICE), the player that shows it ("qti") and whether
 * it is marked objectively.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionTypeInfo implements Serializable {
    @JsonProperty("type")
    private int type;
    @JsonProperty("name")
    private String name;
    @JsonProperty("code")
    private String code;
    @JsonProperty("player_mode")
    private String playerMode;
    @JsonProperty("is_objective")
    private boolean objective;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getPlayerMode() {
        return playerMode;
    }

    public boolean isObjective() {
        return objective;
    }
}
