/*
 * Reply envelope whose Data is an untyped list; each element must be converted by the caller.
 */
package com.nd.cloud.org.entity;

import java.util.List;

/**
 * 职务列表的返回
 */
public class ReqJobList extends AbstractReq {

    private List<Object> Data;

    public List<Object> getData() {
        return Data;
    }

    public void setData(List<Object> data) {
        Data = data;
    }
}
