/*
 * A tab's display name and type string, both set in the constructor and exposed only through
 * getters; neither is checked for null.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 实体类TabInfo
 */
public class TabInfo {
    private String name;

    private String type;

    public TabInfo(String name, String type) {
        this.name = name;
        this.type = type;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
