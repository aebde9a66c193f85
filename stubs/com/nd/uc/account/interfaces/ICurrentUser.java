// Stand-in for the sign-in service's account SDK: a logged-in account (person or org) and what it can do.
package com.nd.uc.account.interfaces;

import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.ApplicationItem;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.bean.User;

import java.util.List;
import java.util.Map;

public interface ICurrentUser {
    long getCurrentUserId();

    String getAccountType();

    CurrentUserInfo getCurrentUserInfo() throws NdUcSdkException;

    User getUser();

    List<User> getAssociateUsers(int offset, int limit, Map<String, Object> otherParams) throws NdUcSdkException;

    List<ApplicationItem> getApplicationItems(int status, int offset, int limit) throws NdUcSdkException;

    List<ApplicationItem> getApplicationItems(List<String> applyIds) throws NdUcSdkException;

    void updatePassword(String oldPassword, String newPassword) throws NdUcSdkException;

    void resetInitialPassword(String newPassword) throws NdUcSdkException;

    boolean isInitialPassword() throws NdUcSdkException;

    void updateMobile(String mobile, String smsCode, String countryCode, String password) throws NdUcSdkException;

    void updateEmail(int type, String emailCode, String email, Map<String, Object> otherParams) throws NdUcSdkException;

    void bindThirdAccount(String openId, String openAppKey, String platform, String token) throws NdUcSdkException;
}
