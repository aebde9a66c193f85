// Stand-in for the frame's REST DAO: JSON over HTTP (HttpURLConnection + Jackson) against the
// resource URI a subclass names; a failure or an HTTP error status becomes a DaoException.
package com.nd.smartcan.frame.dao;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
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
    protected static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    protected abstract String getResourceUri();

    public <R> R get(String url, Map<String, Object> params, Class<R> type) throws DaoException {
        return request("GET", withQuery(url, params), null, type);
    }

    public <R> R post(String url, Object body, Map<String, Object> params, Class<R> type) throws DaoException {
        return request("POST", withQuery(url, params), body, type);
    }

    public <R> R put(String url, Object body, Map<String, Object> params, Class<R> type) throws DaoException {
        return request("PUT", withQuery(url, params), body, type);
    }

    public <R> R delete(String url, Map<String, Object> params, Class<R> type) throws DaoException {
        return request("DELETE", withQuery(url, params), null, type);
    }

    private static String withQuery(String url, Map<String, Object> params) throws DaoException {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        char sep = url.indexOf('?') < 0 ? '?' : '&';
        try {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                sep = '&';
            }
        } catch (IOException e) {
            throw new DaoException(e);
        }
        return sb.toString();
    }

    private static <R> R request(String method, String url, Object body, Class<R> type) throws DaoException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("Accept", "application/json");
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                OutputStream out = connection.getOutputStream();
                out.write(body instanceof String ? ((String) body).getBytes(StandardCharsets.UTF_8)
                        : MAPPER.writeValueAsBytes(body));
                out.close();
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = read(in);
            connection.disconnect();
            if (code >= 400) {
                throw new DaoException(code, text);
            }
            if (type == null || type == Void.class || text.isEmpty()) {
                return null;
            }
            if (type == String.class) {
                return type.cast(text);
            }
            return MAPPER.readValue(text, type);
        } catch (IOException e) {
            throw new DaoException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        return buffer.toString("UTF-8");
    }
}
