// Stand-in for the training data library's train exam model, as the train gateway returns it.
package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * An exam of a train: its id and title.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TrainExam implements Serializable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("title")
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
