/*
 * Reply envelope whose Data is one SyncPage of departments; ask for another page while
 * isHasNextPage is true.
 */
package com.nd.cloud.org.entity;

/**
 * 部门增量同步的返回
 */
public class SyncDepartmentReq extends AbstractReq {

    private SyncPage<OrgDepartment> Data;

    public SyncPage<OrgDepartment> getData() {
        return Data;
    }

    public void setData(SyncPage<OrgDepartment> data) {
        Data = data;
    }
}
