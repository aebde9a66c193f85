// Stand-in for the training data library's action rule: whether the user may open a train, and if not,
// the action instead ("redirect" to a page, or "prompt" with a message).
package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TrainActionRule implements Serializable {
    @JsonProperty("result")
    private boolean result;
    @JsonProperty("action")
    private TrainAction action;

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public TrainAction getAction() {
        return action;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class TrainAction implements Serializable {
        @JsonProperty("code")
        private String code;
        @JsonProperty("message")
        private String message;
        @JsonProperty("params")
        private Params params;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public Params getParams() {
            return params;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Params implements Serializable {
            @JsonProperty("cmp_link")
            private String cmpLink;

            public String getCmpLink() {
                return cmpLink;
            }
        }
    }
}
