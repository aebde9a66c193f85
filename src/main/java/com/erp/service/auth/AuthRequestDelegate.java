/*
 * Supplies the request details that the account client needs to build a MAC authorization header,
 * and turns its JSON answer into the header text. The constructor parses the URL once into a URI
 * that getHost and getURI read later, and getMethod maps the stored method name to an integer
 * code. getAuthHeader passes this object to UCManager, then rewrites a non-empty answer with
 * replaceJson, which reads the path and host again from the same object.
 */
package com.erp.service.auth;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.core.security.IRequestDelegate;

import java.net.URI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送请求之签名认证时候的需要的信息
 */
public class AuthRequestDelegate implements IRequestDelegate {
    private String mMethod;
    private URI mURI;

    public AuthRequestDelegate(String method, String url) {
        super();
        // URI.create throws IllegalArgumentException for a malformed url, so a bad address fails
        // here rather than in the later getters.
        mURI = URI.create(url);
        mMethod = method;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getMethod() {
        return stringToMethod(this.mMethod);
    }

    @Override
    public String getHost() {
        String host = "";
        try {
            if (this.mURI.getPort() < 0) {
                host = this.mURI.getHost();
            } else {
                host = this.mURI.getHost() + ":" + this.mURI.getPort();
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }

        return host;
    }

    @Override
    public String getURI() {
        String uri = "";
        String path = TextUtils.isEmpty(this.mURI.getRawPath()) ? "/" : this.mURI.getRawPath();
        if (TextUtils.isEmpty(this.mURI.getRawQuery())) {
            uri = path;

        } else {
            uri = String.format("%s?%s", path, this.mURI.getRawQuery());
        }
        return uri;
    }

    @Override
    public void setRequestHead(String name, String value) {

    }

    public String getAuthHeader() {

        String jsonString = null;

        jsonString = UCManager.getInstance().getMACContent(this, false);

        // A null or empty answer is returned as it came, without parsing.
        if (!TextUtils.isEmpty(jsonString)) {
            jsonString = replaceJson(jsonString, this); //过滤
        }
        return jsonString;
    }

    private static String replaceJson(String lTempString, AuthRequestDelegate lAuthRequestDelegate) {
        String lMacKey = null;
        String lAccessToken = null;
        String lMac = null;

        try {
            // getString throws JSONException when a key is missing; the raw JSON string is then
            // returned, because lTempString is reassigned only after all three reads succeed.
            JSONObject lJSON = new JSONObject(lTempString);
            lMacKey = lJSON.getString("access_token");
            lAccessToken = lJSON.getString("mac");
            lMac = lJSON.getString("nonce");
            // The header takes id from access_token, nonce from nonce and mac from mac, then adds
            // the request path with query and the host with any explicit port.
            lTempString = "MAC id=\"" + lMacKey + "\",nonce=\"" + lMac + "\",mac=\"" + lAccessToken + "\",request_uri=\"" + lAuthRequestDelegate.getURI() + "\",host=\"" + lAuthRequestDelegate.getHost() + "\"";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lTempString;
    }

    private static int stringToMethod(final String lMethod) {

        // Matching is exact and case-sensitive; null or any unlisted name such as "get" keeps 0,
        // the same code as GET.
        int ret = 0;

        if ("GET".equals(lMethod)) {
            ret = 0;
        } else if ("PUT".equals(lMethod)) {
            ret = 2;
        } else if ("POST".equals(lMethod)) {
            ret = 1;
        } else if ("DELETE".equals(lMethod)) {
            ret = 3;
        } else if ("PATCH".equals(lMethod)) {
            ret = 7;
        } else if ("HEAD".equals(lMethod)) {
            ret = 4;
        } else if ("OPTIONS".equals(lMethod)) {
            ret = 5;
        } else if ("TRACE".equals(lMethod)) {
            ret = 6;
        } else if ("DEPRECATED_GET_OR_POST".equals(lMethod)) {
            ret = -1;
        }
        return ret;
    }
}
