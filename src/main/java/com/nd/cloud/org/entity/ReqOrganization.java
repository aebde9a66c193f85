/*
 * Reply envelope carrying the organization as a single OrgDepartment in Data, after the inherited
 * Code.
 */
package com.nd.cloud.org.entity;

/**
 * 单位信息的返回
 */
public class ReqOrganization extends AbstractReq {

    private OrgDepartment Data;

    public OrgDepartment getData() {
        return Data;
    }

    public void setData(OrgDepartment data) {
        Data = data;
    }
}
