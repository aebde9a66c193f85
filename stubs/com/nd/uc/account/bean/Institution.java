// Stand-in for the sign-in service's account SDK: the institution of the app, with its default org.
package com.nd.uc.account.bean;

public class Institution {
    private final long defaultOrgId;

    public Institution(long defaultOrgId) {
        this.defaultOrgId = defaultOrgId;
    }

    public long getDefaultOrgId() {
        return defaultOrgId;
    }
}
