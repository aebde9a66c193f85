/*
 * Reply envelope whose Data is an OrgDepartment; reach the rest of the tree by following
 * getChildItems downward.
 */
package com.nd.cloud.org.entity;

/**
 * 组织树的返回：根部门，子部门在其下
 */
public class ReqOrganizationTree extends AbstractReq {

    private OrgDepartment Data;

    public OrgDepartment getData() {
        return Data;
    }

    public void setData(OrgDepartment data) {
        Data = data;
    }
}
