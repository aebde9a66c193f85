/*
 * Reply envelope whose Data is untyped; callers cast or convert it to the shape they expect.
 */
package com.nd.cloud.org.entity;

/**
 * 行业与规模的返回
 */
public class ReqIndustryAndScale extends AbstractReq {

    private Object Data;

    public Object getData() {
        return Data;
    }

    public void setData(Object data) {
        Data = data;
    }
}
