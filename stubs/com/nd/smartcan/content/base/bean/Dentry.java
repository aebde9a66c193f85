// Stand-in for the content-service SDK's uploaded file (dentry): its id, name and content's md5.
package com.nd.smartcan.content.base.bean;

import java.util.UUID;

public class Dentry {
    private UUID dentryId;
    private String name;
    private String md5;

    public Dentry(UUID dentryId, String name) {
        this.dentryId = dentryId;
        this.name = name;
    }

    public Dentry(UUID dentryId, String name, String md5) {
        this(dentryId, name);
        this.md5 = md5;
    }

    public UUID getDentryId() {
        return dentryId;
    }

    public String getName() {
        return name;
    }

    public String getMd5() {
        return md5;
    }
}
