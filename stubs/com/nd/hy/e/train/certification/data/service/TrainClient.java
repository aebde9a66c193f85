// Stand-in for the training data library's HTTP client: JSON requests to the train gateway (train2_host of
// the train component), answers read with Jackson; an error answer's "code" and "message" become an
// InternalServerException.
package com.nd.hy.e.train.certification.data.service;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.e.train.certification.data.exception.InternalServerException;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class TrainClient {
    public static final String COMPONENT_ID = "com.nd.elearning.train";
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private TrainClient() {
    }

    public static ObjectMapper getMapper() {
        return MAPPER;
    }

    /** The train gateway's address. */
    public static String getHost() {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID);
        return bean == null ? "" : bean.getProperty("train2_host", "");
    }

    /** The answer of a request to the gateway as the type; null for an empty answer. */
    public static <T> T call(String method, String path, Object body, JavaType type) {
        try {
            RequestBody requestBody = null;
            if (!"GET".equals(method) && !"DELETE".equals(method)) {
                requestBody = RequestBody.create(MediaType.parse("application/json"),
                        body == null ? "{}" : MAPPER.writeValueAsString(body));
            }
            Request request = new Request.Builder().url(getHost() + path).method(method, requestBody).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                String text = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    String code = null;
                    String message = "request answered " + response.code();
                    if (!text.isEmpty()) {
                        JsonNode error = MAPPER.readTree(text);
                        code = error.path("code").asText(null);
                        message = error.path("message").asText(message);
                    }
                    throw new InternalServerException(code, message);
                }
                return text.isEmpty() || type == null ? null : MAPPER.<T>readValue(text, type);
            }
        } catch (IOException e) {
            throw new IllegalStateException(method + " " + path + " failed", e);
        }
    }

    public static <T> T get(String path, Class<T> type) {
        return call("GET", path, null, MAPPER.getTypeFactory().constructType(type));
    }

    public static <T> java.util.List<T> getList(String path, Class<T> type) {
        return call("GET", path, null, MAPPER.getTypeFactory().constructCollectionType(java.util.List.class, type));
    }
}
