// Stand-in for the forum SDK's section (board) bean: the certification mark and the scope the
// section belongs to.
package com.nd.android.forum.bean.section;

import java.io.Serializable;

public class ForumSectionInfo implements Serializable {
    private String cerMark;
    private String scopeType;
    private String scopeId;

    public String getCerMark() {
        return cerMark;
    }

    public void setCerMark(String cerMark) {
        this.cerMark = cerMark;
    }

    public String getScopeType() {
        return scopeType;
    }

    public void setScopeType(String scopeType) {
        this.scopeType = scopeType;
    }

    public String getScopeId() {
        return scopeId;
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }
}
