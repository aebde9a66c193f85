/*
 * One page of certificates, as several ClientApi calls return it. It is also what the stores keep
 * between fetches.
 */
package com.nd.hy.elearnig.certificate.sdk.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of certificates and the total count.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PageResultCertificateVo implements Serializable {
    @JsonProperty("count")
    private int count;
    @JsonProperty("items")
    private List<CertificateVo> items = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public List<CertificateVo> getItems() {
        return items;
    }
}
