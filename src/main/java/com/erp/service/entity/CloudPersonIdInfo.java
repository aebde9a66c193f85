/*
 * Serializable response wrapper whose Data field holds the person id as an unparsed string.
 */
package com.erp.service.entity;

import java.io.Serializable;

/**
 * 通过UCID获取personId的返回结果
 */
public class CloudPersonIdInfo implements Serializable {

    private String Data;

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }
}
