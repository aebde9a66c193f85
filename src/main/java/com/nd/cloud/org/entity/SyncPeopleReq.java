/*
 * Reply envelope whose Data is one SyncPage of people, paged the same way as departments.
 */
package com.nd.cloud.org.entity;

/**
 * 人员增量同步的返回
 */
public class SyncPeopleReq extends AbstractReq {

    private SyncPage<OrgPeople> Data;

    public SyncPage<OrgPeople> getData() {
        return Data;
    }

    public void setData(SyncPage<OrgPeople> data) {
        Data = data;
    }
}
