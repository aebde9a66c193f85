// Stand-in for the sign-in service's account SDK: an org's public info.
package com.nd.uc.account.bean;

public class Org {
    private final long orgId;
    private final String orgCode;
    private final String orgName;

    public Org(long orgId, String orgCode, String orgName) {
        this.orgId = orgId;
        this.orgCode = orgCode;
        this.orgName = orgName;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    /** The kind of org; none is recorded here. */
    public String getTypeName() {
        return "";
    }

    /** The org's region, first level; none is recorded here. */
    public String getAreaCodeLevelOne() {
        return "";
    }

    /** The org's region, second level; none is recorded here. */
    public String getAreaCodeLevelTwo() {
        return "";
    }
}
