/*
 * One organization entry of OrgListData: the Ucuid and Ucoid ids, the organization's name, and the
 * user's PersonInfo in that organization. It has plain serializable fields with no checks.
 */
package com.erp.service.entity;

import java.io.Serializable;

/**
 * 用户所属的一个单位
 */
public class OrgItem implements Serializable {

    private long Ucuid;

    private long Ucoid;

    private String OrgName;

    /**
     * The field is typed PersonInfo although it is named UserRule; PersonInfo extends UserRule and
     * adds nothing to it.
     */
    private PersonInfo UserRule;

    public long getUcuid() {
        return Ucuid;
    }

    public void setUcuid(long ucuid) {
        Ucuid = ucuid;
    }

    public long getUcoid() {
        return Ucoid;
    }

    public void setUcoid(long ucoid) {
        Ucoid = ucoid;
    }

    public String getOrgName() {
        return OrgName;
    }

    public void setOrgName(String orgName) {
        OrgName = orgName;
    }

    public PersonInfo getUserRule() {
        return UserRule;
    }

    public void setUserRule(PersonInfo userRule) {
        UserRule = userRule;
    }
}
