/*
 * Adapts one HTTP method and URL to the IRequestDelegate interface, so that UCManager can build
 * MAC signing content for that request. The URL is parsed once in the constructor. getHost and
 * getURI derive the host[:port] and the path-plus-query from it. getAuthHeader hands this object
 * to UCManager, reads access_token, nonce and mac from the JSON reply, and rebuilds them into a
 * MAC header string together with the same URI and host.
 */
package nd.erp.android.common;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.core.security.IRequestDelegate;

import java.net.URI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安全请求代理，请求服务器时需要代理用户的token。
 */
public class AuthRequestDelegate implements IRequestDelegate {
    private URI mURI;
    private String mMethod;

    public AuthRequestDelegate(String httpMethod, String urlString) {
        // URI.create throws IllegalArgumentException for a malformed URL, so a bad URL fails here
        // in the constructor.
        this.mURI = URI.create(urlString);
        this.mMethod = httpMethod;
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
        } catch (Exception e) {
            e.printStackTrace();
        }
        return host;
    }

    @Override
    public String getURI() {
        String path = TextUtils.isEmpty(this.mURI.getRawPath()) ? "/" : this.mURI.getRawPath();
        if (TextUtils.isEmpty(this.mURI.getRawQuery())) {
            return path;
        }

        return String.format("%s?%s", path, this.mURI.getRawQuery());
    }

    @Override
    public void setRequestHead(String key, String value) {
    }

    /**
     * 获取请求验证后的头字段。
     *
     * @return 请求头字段。格式为：<code>MAC id="xxxx",nonce="xxxx",mac="xxxx",request_uri="xxxx",host="xxxx"</code>
     */
    public String getAuthHeader() {
        String headers = UCManager.getInstance().getMACContent(this, false);
        // A null or empty reply from UCManager is returned as is, without parsing.
        if (!TextUtils.isEmpty(headers)) {
            headers = replaceJson(headers, this);
        }
        return headers;
    }

    private static String replaceJson(String headers, AuthRequestDelegate requestDelegate) {
        try {
            // If any of the three keys is missing or the text is not JSON, the JSONException is
            // caught and the original string is returned unchanged.
            JSONObject json = new JSONObject(headers);
            String id = json.getString("access_token");
            String mac = json.getString("mac");
            String nonce = json.getString("nonce");
            headers = "MAC id=\"" + id + "\",nonce=\"" + nonce + "\",mac=\"" + mac + "\",request_uri=\"" + requestDelegate.getURI() + "\",host=\"" + requestDelegate.getHost() + "\"";

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return headers;
    }

    /**
     * Maps method names to numbers: GET 0, POST 1, PUT 2, DELETE 3, HEAD 4, OPTIONS 5, TRACE 6,
     * PATCH 7, and "DEPRECATED_GET_OR_POST" -1. Matching is case-sensitive, so "post", null or any
     * unknown name falls through to 0, the same as GET.
     */
    private static int stringToMethod(String httpMethod) {
        if (!"GET".equals(httpMethod)) {
            if ("PUT".equals(httpMethod)) {
                return 2;
            } else if ("POST".equals(httpMethod)) {
                return 1;
            } else if ("DELETE".equals(httpMethod)) {
                return 3;
            } else if ("PATCH".equals(httpMethod)) {
                return 7;
            } else if ("HEAD".equals(httpMethod)) {
                return 4;
            } else if ("OPTIONS".equals(httpMethod)) {
                return 5;
            } else if ("TRACE".equals(httpMethod)) {
                return 6;
            } else {
                return "DEPRECATED_GET_OR_POST".equals(httpMethod) ? -1 : 0;
            }
        } else {
            return 0;
        }
    }
}
