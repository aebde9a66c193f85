/*
 * Holds the business part of a Q&A request: the directory type and the directory id that a
 * question belongs to. Jackson maps the fields to cata_type and cata_id, leaves null fields out
 * when writing and ignores unknown fields when reading. The Builder is an alternative to the
 * no-arg constructor and the setters.
 */
package com.nd.ele.exercise.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 问答参数中的业务参数：提问所在的目录类型（章节或知识点）与目录 id。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BizParam {

    /**
     * Expected values for cataType; neither the setters nor the Builder check that a value is one
     * of them.
     */
    public static final String CATA_TYPE_CATALOG = "catalog";
    public static final String CATA_TYPE_KNOWLEDGE = "knowledge";

    @JsonProperty("cata_type")
    private String cataType;

    @JsonProperty("cata_id")
    private String cataId;

    public BizParam() {
    }

    /**
     * Copies the builder's values at build time, so changing the builder afterwards does not
     * affect the object already built.
     */
    private BizParam(Builder builder) {
        cataType = builder.cataType;
        cataId = builder.cataId;
    }

    public String getCataType() {
        return cataType;
    }

    public void setCataType(String cataType) {
        this.cataType = cataType;
    }

    public String getCataId() {
        return cataId;
    }

    public void setCataId(String cataId) {
        this.cataId = cataId;
    }

    public static class Builder {
        private String cataType;
        private String cataId;

        public Builder setCataType(String cataType) {
            this.cataType = cataType;
            return this;
        }

        public Builder setCataId(String cataId) {
            this.cataId = cataId;
            return this;
        }

        public BizParam build() {
            return new BizParam(this);
        }
    }
}
