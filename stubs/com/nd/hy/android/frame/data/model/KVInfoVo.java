// Stand-in for the e-learning frame's key-value setting of the recommend service.
package com.nd.hy.android.frame.data.model;

public class KVInfoVo {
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
}
