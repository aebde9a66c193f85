/*
 * Carries the receiver's structured address in both directions. It is read nested in UserInfoVo
 * and sent nested in UsercertificatepostVo. Unlike the read-only list models it has setters, so a
 * form can fill it field by field before it is serialized.
 */
package com.nd.hy.elearnig.certificate.sdk.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The receiver's address in parts: province, city, district and the free-text detail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReceiverAddressDetailVo implements Serializable {
    @JsonProperty("province")
    private String province;
    @JsonProperty("city")
    private String city;
    @JsonProperty("district")
    private String district;
    /**
     * The free-text part, alongside the three area fields above.
     */
    @JsonProperty("detail")
    private String detail;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
