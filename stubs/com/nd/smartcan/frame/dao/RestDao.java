// Stand-in for the frame SDK's REST DAO: JSON GET/POST on a resource URI, with ${name} placeholders
// in the URL filled from the parameters, and the answer mapped onto an entity.
package com.nd.smartcan.frame.dao;

import com.alibaba.fastjson.JSON;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public abstract class RestDao<T> {
    protected abstract String getResourceUri();

    public <R> R get(String url, Map<String, Object> params, Class<R> type) throws DaoException {
        return JSON.parseObject(request("GET", fill(url, params), null), type);
    }

    public <R> R post(String url, Object body, Map<String, Object> params, Class<R> type) throws DaoException {
        return JSON.parseObject(request("POST", fill(url, params), JSON.toJSONString(body)), type);
    }

    private static String fill(String url, Map<String, Object> params) {
        if (params == null) {
            return url;
        }
        for (Map.Entry<String, Object> e : params.entrySet()) {
            try {
                url = url.replace("${" + e.getKey() + "}", URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            } catch (IOException ignored) {
            }
        }
        return url;
    }

    private static String request(String method, String url, String body) throws DaoException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("Accept", "application/json");
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
            }
            String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
            if (status >= 400) {
                throw new DaoException(status, text);
            }
            return text;
        } catch (IOException e) {
            throw new DaoException(e);
        }
    }
}
