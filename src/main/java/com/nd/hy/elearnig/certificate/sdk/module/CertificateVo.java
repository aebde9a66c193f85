/*
 * One certificate row of a paged list, filled from JSON with unknown keys ignored. It carries only
 * what a list row shows, while CertificateDetailVo holds the full record fetched by id.
 */
package com.nd.hy.elearnig.certificate.sdk.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A certificate in a list: mine, or one that can be applied for.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CertificateVo implements Serializable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("photo_url")
    private String photoUrl;
    /**
     * Uses the same codes as CertificateDetailVo's status. It is 0 when the key is absent.
     */
    @JsonProperty("status")
    private int status;
    @JsonProperty("generate_time")
    private String generateTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getGenerateTime() {
        return generateTime;
    }
}
