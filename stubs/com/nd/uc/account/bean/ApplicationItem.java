// Stand-in for the sign-in service's account SDK: an application to join an org.
package com.nd.uc.account.bean;

public class ApplicationItem {
    private final String applyId;
    private final long orgId;
    private final String realName;

    public ApplicationItem(String applyId, long orgId, String realName) {
        this.applyId = applyId;
        this.orgId = orgId;
        this.realName = realName;
    }

    public String getApplyId() {
        return applyId;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return String.valueOf(orgId);
    }

    public String getRealName() {
        return realName;
    }

    public String getTypeName() {
        return "";
    }

    public String getAreaCodeLevelOne() {
        return "";
    }

    public String getAreaCodeLevelTwo() {
        return "";
    }
}
