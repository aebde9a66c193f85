/*
 * Wraps an HTTP method and URL as the request description that UCManager takes when asked for MAC
 * content, then turns the JSON it returns into a MAC header string. The URL is parsed once in the
 * constructor. getHost and getURI derive their values from that parsed URI, and getAuthHeader
 * passes this object to UCManager and then to replaceJson, which embeds those same host and URI
 * values.
 */
package com.nd.cloud.base.http;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.core.security.IRequestDelegate;

import java.net.URI;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthRequestDelegate implements IRequestDelegate{

    private URI mURI;
    private String mMethod;

    public AuthRequestDelegate(String method, String url){
        // URI.create throws IllegalArgumentException for a malformed URL, so a bad url fails here
        // rather than when the header is built.
        mURI = URI.create(url);
        mMethod = method;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getMethod() {
        return stringToMethod(mMethod);
    }

    @Override
    public String getHost() {
        String host = "";
        try{
            if(mURI.getPort() < 0){
                host = mURI.getHost();
            }else {
                host = mURI.getHost() + ":" + mURI.getPort();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return host;
    }

    @Override
    public String getURI() {
        String uri;
        String path = TextUtils.isEmpty(mURI.getRawPath()) ? "/" : mURI.getRawPath();
        if(TextUtils.isEmpty(mURI.getRawQuery())){
            uri = path;
        } else {
            uri = String.format("%s?%s", path, mURI.getRawQuery());
        }
        return uri;
    }

    @Override
    public void setRequestHead(String aKey, String aValue) {

    }

    public String getAuthHeader() {
        String json = UCManager.getInstance().getMACContent(this, false);

        // A null or empty result from UCManager is returned unchanged.
        if(!TextUtils.isEmpty(json)){
            json = replaceJson(json, this);
        }
        return json;
    }

    private static String replaceJson(String originStr, AuthRequestDelegate delegate){
        String result = originStr;
        try {
            JSONObject json = new JSONObject(result);
            // If any of the three keys is missing, getString throws JSONException, and the
            // original JSON text is returned instead of the header string.
            String accessToken = json.getString("access_token");
            String mac = json.getString("mac");
            String nonce = json.getString("nonce");
            result = "MAC id=\"" + accessToken + "\"," + "nonce=\"" + nonce + "\"," + "mac=\"" + mac + "\",request_uri=\"" + delegate.getURI() + "\",host=\"" + delegate.getHost() + "\"";

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static int stringToMethod(String method) {
        // null or an unrecognised method string falls through and yields 0, the same value as
        // "GET".
        int m = 0;
        if ("GET".equals(method))
            m = 0;
        else if ("PUT".equals(method))
            m = 2;
        else if ("POST".equals(method))
            m = 1;
        else if ("DELETE".equals(method))
            m = 3;
        else if ("PATCH".equals(method))
            m = 7;
        else if ("HEAD".equals(method))
            m = 4;
        else if ("OPTIONS".equals(method))
            m = 5;
        else if ("TRACE".equals(method))
            m = 6;
        else if ("DEPRECATED_GET_OR_POST".equals(method))
            m = -1;
        return m;
    }
}
