// Stand-in for the APM SDK's uploaded content-service file.
package com.nd.apm.cs.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Dentry {
    private String dentry_id;
    private String name;

    public String getDentry_id() {
        return dentry_id;
    }

    public void setDentry_id(String dentryId) {
        this.dentry_id = dentryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
