/*
 * Lazily builds and caches one Retrofit client per service: ApiClient on exercise_api_host and
 * GatewayClient on exercise_gateway_host, both hosts read from the component's service config.
 * Each RestAdapter uses a Jackson converter built on the shared mapper from
 * ObjectMapperWrapperUtils. It also uses an error handler that turns an HTTP error whose JSON body
 * has a code field into an ErrorEntry and passes every other failure through as the original
 * RetrofitError. The enum gives a single instance, and the synchronized getters ensure each client
 * is created once, even across threads.
 */
package com.nd.ele.exercise.service.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.nd.ele.exercise.service.protocol.ApiClient;
import com.nd.ele.exercise.service.protocol.ErrorEntry;
import com.nd.ele.exercise.service.protocol.GatewayClient;
import com.nd.ele.exercise.utils.ObjectMapperWrapperUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import retrofit.ErrorHandler;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * 练习模块的服务：地址取自 e-exercise-course 组件的配置。服务端以错误码应答时，请求以 ErrorEntry 失败。
 */
public enum ServiceManager {

    INSTANCE;

    private static final String COMPONENT_ID = "com.nd.sdp.component.e-exercise-course";

    /**
     * Created on the first getApiClient call and reused after that; the host is read only at that
     * point, so later config changes are not picked up.
     */
    private ApiClient mApiClient;

    private GatewayClient mGatewayClient;

    public synchronized ApiClient getApiClient() {
        if (mApiClient == null) {
            mApiClient = create(getHost("exercise_api_host")).create(ApiClient.class);
        }
        return mApiClient;
    }

    public synchronized GatewayClient getGatewayClient() {
        if (mGatewayClient == null) {
            mGatewayClient = create(getHost("exercise_gateway_host")).create(GatewayClient.class);
        }
        return mGatewayClient;
    }

    private static String getHost(String key) {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID);
        // null when the component has no config bean or the key is absent.
        return bean == null ? null : bean.getProperty(key, null);
    }

    private static RestAdapter create(String host) {
        return new RestAdapter.Builder()
                .setEndpoint(host)
                .setConverter(new JacksonConverter())
                .setErrorHandler(new ErrorHandler() {
                    @Override
                    public Throwable handleError(RetrofitError cause) {
                        ErrorEntry entry = toErrorEntry(cause);
                        // Returning cause unchanged keeps non-server errors as RetrofitError, so
                        // subscribers see either an ErrorEntry or a RetrofitError.
                        return entry == null ? cause : entry;
                    }
                })
                .build();
    }

    private static ErrorEntry toErrorEntry(RetrofitError cause) {
        // Only HTTP status errors that have a body are parsed; other kinds, such as NETWORK and
        // CONVERSION, return null here.
        if (cause.getKind() != RetrofitError.Kind.HTTP || cause.getResponse() == null || cause.getResponse().getBody() == null) {
            return null;
        }
        try (InputStream in = cause.getResponse().getBody().in()) {
            JsonNode node = ObjectMapperWrapperUtils.getMapper().readTree(in);
            // A body like {"code":"X","message":"m"} gives ErrorEntry("X","m"); a body without
            // code is not treated as a server error, and without message the exception message is
            // null.
            if (node == null || !node.has("code")) {
                return null;
            }
            return new ErrorEntry(node.get("code").asText(), node.has("message") ? node.get("message").asText() : null);
        } catch (IOException e) {
            // An unreadable or non-JSON body also falls back to the plain RetrofitError.
            return null;
        }
    }

    static class JacksonConverter implements Converter {

        @Override
        public Object fromBody(TypedInput body, Type type) throws ConversionException {
            try (InputStream in = body.in()) {
                // Builds a JavaType from the reflected return type, so generic responses such as
                // lists keep their element type.
                return ObjectMapperWrapperUtils.getMapper().readValue(in,
                        ObjectMapperWrapperUtils.getMapper().getTypeFactory().constructType(type));
            } catch (IOException e) {
                // Wrapping the failure in ConversionException makes Retrofit report it as a
                // CONVERSION error.
                throw new ConversionException(e);
            }
        }

        @Override
        public TypedOutput toBody(Object object) {
            try {
                // Every request body is sent as UTF-8 JSON, which is what Jackson's
                // writeValueAsBytes produces.
                return new TypedByteArray("application/json; charset=UTF-8",
                        ObjectMapperWrapperUtils.getMapper().writeValueAsBytes(object));
            } catch (IOException e) {
                // toBody cannot throw checked exceptions, so a serialization failure surfaces as
                // an IllegalArgumentException when the call is made.
                throw new IllegalArgumentException(e);
            }
        }
    }
}
