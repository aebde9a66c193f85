// Stand-in for the sign-in service's account SDK: the public info of an account found by its login name.
package com.nd.uc.account.bean;

public class AccountPublicInfo {
    private final long accountId;
    private final String accountType;
    private final boolean hasAccount;

    public AccountPublicInfo(long accountId, String accountType, boolean hasAccount) {
        this.accountId = accountId;
        this.accountType = accountType;
        this.hasAccount = hasAccount;
    }

    public long getAccountId() {
        return accountId;
    }

    public String getAccountType() {
        return accountType;
    }

    public boolean isHasAccount() {
        return hasAccount;
    }
}
