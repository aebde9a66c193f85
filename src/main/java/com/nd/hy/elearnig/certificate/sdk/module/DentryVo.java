/*
 * Reads only dentry_id from the response of ClientApi.getCertificateFile and skips every other
 * key. The getter keeps the JSON's underscored name.
 */
package com.nd.hy.elearnig.certificate.sdk.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The content-storage entry of a certificate's file.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DentryVo implements Serializable {
    @JsonProperty("dentry_id")
    private String dentry_id;

    public String getDentry_id() {
        return dentry_id;
    }
}
