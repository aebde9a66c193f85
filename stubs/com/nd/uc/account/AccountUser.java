// Stand-in for the sign-in service's account SDK: one account held in memory (person or org), with its
// profile, bound org users and join applications.
package com.nd.uc.account;

import com.nd.uc.account.bean.ApplicationItem;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;
import com.nd.uc.account.interfaces.ICurrentUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AccountUser implements ICurrentUser {
    private final long uid;
    private final String accountType;
    private final String loginName;
    private final String orgCode;
    private long orgId;
    private String mobile;
    private String mobileRegion;
    private String email;
    private String password;
    private final List<AccountUser> orgUsers = new ArrayList<>();
    private final List<ApplicationItem> applications = new ArrayList<>();
    private final List<String[]> thirdAccounts = new ArrayList<>();
    private AccountUser person;
    private int createType;

    AccountUser(long uid, String accountType, String loginName, String orgCode) {
        this.uid = uid;
        this.accountType = accountType;
        this.loginName = loginName;
        this.orgCode = orgCode;
        if (loginName != null && loginName.matches("\\+?\\d{5,}")) {
            mobile = loginName;
        } else if (loginName != null && loginName.contains("@")) {
            email = loginName;
        }
    }

    @Override
    public long getCurrentUserId() {
        return uid;
    }

    @Override
    public String getAccountType() {
        return accountType;
    }

    public String getLoginName() {
        return loginName;
    }

    void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    void setMobile(String mobile) {
        this.mobile = mobile;
    }

    void setMobileRegion(String mobileRegion) {
        if (mobileRegion != null) {
            this.mobileRegion = mobileRegion;
        }
    }

    void setEmail(String email) {
        this.email = email;
    }

    void setPassword(String password) {
        this.password = password;
    }

    /** Binds the org user to this person account: createType 1 when bound by its org account, 2 when joined. */
    synchronized void bindOrgUser(AccountUser org, int createType) {
        if (!orgUsers.contains(org)) {
            orgUsers.add(org);
        }
        org.person = this;
        org.createType = createType;
    }

    synchronized ApplicationItem apply(long orgId, String realName) {
        ApplicationItem item = new ApplicationItem(String.valueOf(applications.size() + 1), orgId, realName);
        applications.add(item);
        return item;
    }

    private Org org() {
        return "org".equals(accountType) ? new Org(orgId, orgCode, orgCode) : null;
    }

    @Override
    public User getUser() {
        return new User(uid, loginName, "org".equals(accountType) ? loginName : null, orgCode, orgId, org(),
                mobile != null ? 1 : 0, email != null ? 1 : 0, createType);
    }

    @Override
    public CurrentUserInfo getCurrentUserInfo() throws NdUcSdkException {
        return new CurrentUserInfo(uid, loginName, orgCode, orgId, "org".equals(accountType) ? loginName : null,
                mobile, mobileRegion, email, person == null ? 0L : person.getCurrentUserId());
    }

    @Override
    public synchronized List<User> getAssociateUsers(int offset, int limit, Map<String, Object> otherParams)
            throws NdUcSdkException {
        List<User> users = new ArrayList<>();
        for (int i = offset; i < orgUsers.size() && users.size() < limit; i++) {
            users.add(orgUsers.get(i).getUser());
        }
        return users;
    }

    @Override
    public synchronized List<ApplicationItem> getApplicationItems(int status, int offset, int limit)
            throws NdUcSdkException {
        List<ApplicationItem> items = new ArrayList<>();
        for (int i = offset; i < applications.size() && items.size() < limit; i++) {
            items.add(applications.get(i));
        }
        return items;
    }

    @Override
    public synchronized List<ApplicationItem> getApplicationItems(List<String> applyIds) throws NdUcSdkException {
        List<ApplicationItem> items = new ArrayList<>();
        for (ApplicationItem item : applications) {
            if (applyIds != null && applyIds.contains(item.getApplyId())) {
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public void updatePassword(String oldPassword, String newPassword) throws NdUcSdkException {
        NdUc.require(oldPassword, "UC/PASSWORD_NOT_CORRECT");
        NdUc.require(newPassword, "UC/PASSWORD_INVALID");
        password = newPassword;
    }

    @Override
    public void resetInitialPassword(String newPassword) throws NdUcSdkException {
        NdUc.require(newPassword, "UC/PASSWORD_INVALID");
        password = newPassword;
    }

    /** No password counts as an initial one here. */
    @Override
    public boolean isInitialPassword() throws NdUcSdkException {
        return false;
    }

    @Override
    public void updateMobile(String mobile, String smsCode, String countryCode, String password)
            throws NdUcSdkException {
        NdUc.require(mobile, "UC/MOBILE_INVALID");
        NdUc.require(smsCode, "UC/SMS_INVALID");
        this.mobile = mobile;
        setMobileRegion(countryCode);
    }

    @Override
    public void updateEmail(int type, String emailCode, String email, Map<String, Object> otherParams)
            throws NdUcSdkException {
        NdUc.require(email, "UC/EMAIL_INVALID");
        NdUc.require(emailCode, "UC/EMAIL_CODE_INVALID");
        this.email = email;
    }

    @Override
    public synchronized void bindThirdAccount(String openId, String openAppKey, String platform, String token)
            throws NdUcSdkException {
        NdUc.require(openId, "UC/THIRD_ACCOUNT_INVALID");
        thirdAccounts.add(new String[]{openId, openAppKey, platform});
    }
}
