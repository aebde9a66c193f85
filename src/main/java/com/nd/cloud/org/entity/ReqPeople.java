/*
 * Reply envelope whose Data holds a single OrgPeople record.
 */
package com.nd.cloud.org.entity;

/**
 * 成员详情的返回
 */
public class ReqPeople extends AbstractReq {

    private OrgPeople Data;

    public OrgPeople getData() {
        return Data;
    }

    public void setData(OrgPeople data) {
        Data = data;
    }
}
