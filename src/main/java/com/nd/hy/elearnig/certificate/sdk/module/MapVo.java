package com.nd.hy.elearnig.certificate.sdk.module;

import java.io.Serializable;

/**
 * A key and the text shown for it, e.g. a phone area code and its region.
 */
public class MapVo implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public MapVo() {
    }

    public MapVo(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
