// Stand-in for the RBAC SDK's list of a user's roles.
package com.nd.social.rbacsdk.bean;

import java.util.ArrayList;
import java.util.List;

public class RbacRoleList {
    private List<RbacRoleInfo> items = new ArrayList<>();

    public RbacRoleList(List<RbacRoleInfo> items) {
        this.items = items;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public List<RbacRoleInfo> getRoleList() {
        return items;
    }
}
