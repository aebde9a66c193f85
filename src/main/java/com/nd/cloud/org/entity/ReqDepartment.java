/*
 * Reply envelope whose Data is one department; read it after checking the inherited Code.
 */
package com.nd.cloud.org.entity;

/**
 * 部门详情的返回
 */
public class ReqDepartment extends AbstractReq {

    private OrgDepartment Data;

    public OrgDepartment getData() {
        return Data;
    }

    public void setData(OrgDepartment data) {
        Data = data;
    }
}
