/*
 * A plain serializable holder for one org account, filled and read through getters and setters;
 * numeric fields start at 0 and strings at null until they are set.
 */
package com.nd.sdp.uc.nduc.bean;

import java.io.Serializable;

/**
 * The org account shown in the dialog after binding: nick name, user code, org and user id.
 */
public class OrgAccountInfo implements Serializable {
    /**
     * A fixed version id, so serialized instances still read back after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;

    private long uid;
    private String nickName;
    private String orgUserCode;
    private String orgName;
    private long orgId;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOrgUserCode() {
        return orgUserCode;
    }

    public void setOrgUserCode(String orgUserCode) {
        this.orgUserCode = orgUserCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }
}
