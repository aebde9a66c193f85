package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * How objective and subjective answers are marked: 1 keeps the server's mark, any other strategy
 * counts the answer as right.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MarkStrategy implements Serializable {
    @JsonProperty("objective_mark_strategy")
    private int objectiveMarkStrategy = 1;
    @JsonProperty("subjective_mark_strategy")
    private int subjectiveMarkStrategy = 1;

    public MarkStrategy() {
    }

    public MarkStrategy(int objectiveMarkStrategy, int subjectiveMarkStrategy) {
        this.objectiveMarkStrategy = objectiveMarkStrategy;
        this.subjectiveMarkStrategy = subjectiveMarkStrategy;
    }

    public int getObjectiveMarkStrategy() {
        return objectiveMarkStrategy;
    }

    public int getSubjectiveMarkStrategy() {
        return subjectiveMarkStrategy;
    }
}
