// Stand-in for the RBAC SDK's role of a user.
package com.nd.social.rbacsdk.bean;

public class RbacRoleInfo {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
