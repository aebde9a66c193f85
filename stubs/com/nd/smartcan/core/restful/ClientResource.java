// Stand-in for the REST client's resource: one URL, its headers, and synchronous JSON calls over
// HttpURLConnection. A non-2xx answer becomes a ResourceException carrying the server's error body; a list
// (an array type) that is not found reads as empty.
package com.nd.smartcan.core.restful;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class ClientResource {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final String uri;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public ClientResource(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public static ObjectMapper getObjectMapper() {
        return MAPPER;
    }

    public String get() throws ResourceException {
        return call("GET", null);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) throws ResourceException {
        try {
            return convert(call("GET", null), MAPPER.getTypeFactory().constructType(type));
        } catch (ResourceException e) {
            // The REST stand-in knows no routes: a list it holds nothing under answers 404, read as empty.
            if (type.isArray() && e.getStatus().getCode() == 404) {
                return (T) java.lang.reflect.Array.newInstance(type.getComponentType(), 0);
            }
            throw e;
        }
    }

    public <T> T post(Object body, Class<T> type) throws ResourceException {
        return convert(call("POST", body), MAPPER.getTypeFactory().constructType(type));
    }

    public <T> T put(Object body, Class<T> type) throws ResourceException {
        return convert(call("PUT", body), MAPPER.getTypeFactory().constructType(type));
    }

    public <T> T delete(Class<T> type) throws ResourceException {
        return convert(call("DELETE", null), MAPPER.getTypeFactory().constructType(type));
    }

    @SuppressWarnings("unchecked")
    private static <T> T convert(String text, JavaType type) throws ResourceException {
        if (type.getRawClass() == String.class) {
            return (T) text;
        }
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return MAPPER.readValue(text, type);
        } catch (IOException e) {
            throw new ResourceException(new Status(Status.CONNECTOR_ERROR_UNKNOWN.getCode(), e.getMessage()), null, e);
        }
    }

    private String call(String method, Object body) throws ResourceException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(uri).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod(method);
            connection.setRequestProperty("Accept", "application/json");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                byte[] bytes = (body instanceof String ? (String) body : MAPPER.writeValueAsString(body))
                        .getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(bytes);
                out.close();
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = in == null ? "" : read(in);
            if (code < 200 || code >= 300) {
                ExtraErrorInfo info = null;
                try {
                    info = MAPPER.readValue(text, ExtraErrorInfo.class);
                } catch (IOException ignored) {
                    // the body is not an error document
                }
                throw new ResourceException(new Status(code, connection.getResponseMessage()), info);
            }
            return text;
        } catch (SocketTimeoutException e) {
            throw new ResourceException(Status.CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT, null, e);
        } catch (IOException e) {
            throw new ResourceException(Status.CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED, null, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
