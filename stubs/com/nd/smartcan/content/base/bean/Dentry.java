// Stand-in for the content-service SDK's uploaded file (dentry): its id and name.
package com.nd.smartcan.content.base.bean;

import java.util.UUID;

public class Dentry {
    private UUID dentryId;
    private String name;

    public Dentry(UUID dentryId, String name) {
        this.dentryId = dentryId;
        this.name = name;
    }

    public UUID getDentryId() {
        return dentryId;
    }

    public String getName() {
        return name;
    }
}
