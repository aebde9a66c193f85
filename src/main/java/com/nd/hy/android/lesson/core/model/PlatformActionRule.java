package com.nd.hy.android.lesson.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The answer of the course's access rule ("course_access"): whether the user may open the course
 * and, if not, what to do (code "prompt" with a message, or "redirect" to a cmp link).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlatformActionRule implements Serializable {
    @JsonProperty("result")
    private boolean result;
    @JsonProperty("action")
    private CourseAction action;

    public boolean getResult() {
        return result;
    }

    public CourseAction getAction() {
        return action;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CourseAction implements Serializable {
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
