package com.nd.hy.android.sdp.qa.view.data;

/**
 * A module (target) whose questions can be chosen: its id and name.
 */
public class ModuleItem {

    private String targetId;
    private String targetName;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }
}
