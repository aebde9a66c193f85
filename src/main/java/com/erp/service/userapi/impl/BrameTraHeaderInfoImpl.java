/*
 * Builds the HTTP header maps sent with service requests, each call returning a new HashMap the
 * caller may change. Identity comes from one of three sources: BrameTraUserManager,
 * UcUserInfoManager, or the current UCManager user's MAC access token. Overloads that take a
 * method and URL suffix also add an Authorization value computed by AuthRequestDelegate for that
 * exact request. Every map gets Accept-Language, and gets sdp-app-id only when the "appid"
 * environment value is non-empty, so a missing app id drops the key rather than sending an empty
 * one.
 */
package com.erp.service.userapi.impl;

import android.text.TextUtils;

import com.erp.service.auth.AuthRequestDelegate;
import com.erp.service.userapi.BrameTraHeaderInfo;
import com.erp.service.userapi.BrameTraUserManager;
import com.erp.service.userapi.UcUserInfoManager;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.util.HashMap;
import java.util.Map;

public class BrameTraHeaderInfoImpl implements BrameTraHeaderInfo {
    /**
     * Company org id and user id are put unconditionally, while personId and Nd-CompanyId are
     * added only when non-empty, so a user without them gets no key at all instead of a blank
     * header.
     */
    public Map<String, String> getBrameTraHeader() {
        Map<String, String> header = new HashMap();
        header.put("Nd-CompanyOrgId", BrameTraUserManager.getUcOid());
        header.put("Nd-UcUid", BrameTraUserManager.getUcUid());
        if (!TextUtils.isEmpty(BrameTraUserManager.getPersonId())) {
            header.put("personId", BrameTraUserManager.getPersonId());
        }
        if (!TextUtils.isEmpty(BrameTraUserManager.getComId())) {
            header.put("Nd-CompanyId", BrameTraUserManager.getComId());
        }
        header.put("Accept-Language", ClientResourceUtils.getAppMafAcceptLanguage());
        if (!TextUtils.isEmpty(AppFactory.instance().getEnvironment("appid"))) {
            header.put("sdp-app-id", AppFactory.instance().getEnvironment("appid"));
        }

        return header;
    }

    /**
     * Identifies the caller only by the current user's MAC access token, so it assumes someone is
     * logged in with a token; the call chain is followed without checks.
     */
    public Map<String, String> getNewBrameTraHeaser() {
        Map<String, String> header = new HashMap();
        header.put("mac-token", UCManager.getInstance().getCurrentUser().getMacToken().getAccessToken());
        header.put("Accept-Language", ClientResourceUtils.getAppMafAcceptLanguage());
        if (!TextUtils.isEmpty(AppFactory.instance().getEnvironment("appid"))) {
            header.put("sdp-app-id", AppFactory.instance().getEnvironment("appid"));
        }

        return header;
    }

    /**
     * Same shape as the BrameTra header but its identity comes from UcUserInfoManager, adds userId
     * from the user code, and has no personId or company id keys.
     */
    public Map<String, String> getNdOfficeHeader() {
        Map<String, String> nhr = new HashMap();
        nhr.put("Nd-CompanyOrgId", UcUserInfoManager.getNdOid());
        nhr.put("Nd-UcUid", UcUserInfoManager.getUcUid());
        nhr.put("Accept-Language", ClientResourceUtils.getAppMafAcceptLanguage());
        if (!TextUtils.isEmpty(AppFactory.instance().getEnvironment("appid"))) {
            nhr.put("sdp-app-id", AppFactory.instance().getEnvironment("appid"));
        }

        nhr.put("userId", UcUserInfoManager.getUserCode());
        return nhr;
    }

    /**
     * Signed variant of getNdOfficeHeader: the method and urlSuffix must match the request
     * actually sent, because they are the inputs to the Authorization value.
     */
    public Map<String, String> getNdOfficeHeader(String method, String urlSuffix) {
        Map<String, String> nhr = new HashMap();
        nhr.put("Nd-CompanyOrgId", UcUserInfoManager.getNdOid());
        nhr.put("Nd-UcUid", UcUserInfoManager.getUcUid());
        // A new delegate is built per call so the Authorization value is tied to this method and
        // URL suffix and is never reused across requests.
        AuthRequestDelegate auth = new AuthRequestDelegate(method, urlSuffix);
        nhr.put("Authorization", auth.getAuthHeader());
        nhr.put("Accept-Language", ClientResourceUtils.getAppMafAcceptLanguage());
        if (!TextUtils.isEmpty(AppFactory.instance().getEnvironment("appid"))) {
            nhr.put("sdp-app-id", AppFactory.instance().getEnvironment("appid"));
        }

        nhr.put("userId", UcUserInfoManager.getUserCode());
        return nhr;
    }

    /**
     * Same keys as getBrameTraHeader() plus Authorization; the conditional personId and company id
     * rules are repeated here, so a change to one method should be mirrored in the other.
     */
    public Map<String, String> getBrameTraHeader(String method, String urlSuffix) {
        Map<String, String> brameTraHeader = new HashMap();
        brameTraHeader.put("Nd-CompanyOrgId", BrameTraUserManager.getUcOid());
        brameTraHeader.put("Nd-UcUid", BrameTraUserManager.getUcUid());
        if (!TextUtils.isEmpty(BrameTraUserManager.getPersonId())) {
            brameTraHeader.put("personId", BrameTraUserManager.getPersonId());
        }
        if (!TextUtils.isEmpty(BrameTraUserManager.getComId())) {
            brameTraHeader.put("Nd-CompanyId", BrameTraUserManager.getComId());
        }
        AuthRequestDelegate auth = new AuthRequestDelegate(method, urlSuffix);
        brameTraHeader.put("Authorization", auth.getAuthHeader());
        brameTraHeader.put("Accept-Language", ClientResourceUtils.getAppMafAcceptLanguage());
        if (!TextUtils.isEmpty(AppFactory.instance().getEnvironment("appid"))) {
            brameTraHeader.put("sdp-app-id", AppFactory.instance().getEnvironment("appid"));
        }

        return brameTraHeader;
    }

    /**
     * Token-based header plus a request-specific Authorization value.
     */
    public Map<String, String> getNewBrameTraHeaser(String method, String urlSuffix) {
        Map<String, String> header = new HashMap();
        header.put("mac-token", UCManager.getInstance().getCurrentUser().getMacToken().getAccessToken());
        AuthRequestDelegate auth = new AuthRequestDelegate(method, urlSuffix);
        header.put("Authorization", auth.getAuthHeader());
        // Concatenating with the empty string makes the value a String, so a null language becomes
        // the text "null" here instead of a null map value.
        header.put("Accept-Language", "" + ClientResourceUtils.getAppMafAcceptLanguage());
        if (!TextUtils.isEmpty(AppFactory.instance().getEnvironment("appid"))) {
            header.put("sdp-app-id", AppFactory.instance().getEnvironment("appid"));
        }

        return header;
    }
}
