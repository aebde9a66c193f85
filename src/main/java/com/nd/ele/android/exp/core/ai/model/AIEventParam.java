package com.nd.ele.android.exp.core.ai.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A hint of the answering assistant for the quiz at a position.
 */
public class AIEventParam implements Serializable {
    @JsonProperty("position")
    public int position;
    @JsonProperty("hint")
    public String hint;
}
