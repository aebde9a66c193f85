/*
 * Builds one shared ClientApi the first time it is asked for, under a class lock. The endpoint is
 * read from this component's service config at that moment. The client uses a Jackson converter
 * for bodies, and an error handler turns any RetrofitError into a BizException. That BizException
 * holds the code and message from a JSON error body where there is one, and otherwise the Retrofit
 * message.
 */
package nd.sdp.elearning.studytasks.request;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import nd.sdp.elearning.studytasks.request.exception.BizException;
import retrofit.ErrorHandler;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * 必修任务的服务：地址取自 ele-compulsory-learning-business 组件的 elemytask_host；失败的请求以 BizException 结束。
 */
public class ElTaskComponentServiceManager {

    public static final String COMPONENT_ID = "com.nd.sdp.component.ele-compulsory-learning-business";

    /**
     * Shared by the converter and the error parser; unknown JSON fields do not fail a read.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /**
     * Static, so every manager instance uses the same client. It is never rebuilt, so a config
     * change after the first call has no effect.
     */
    private static ClientApi sClientApi;

    public ClientApi getClientApi() {
        // Locks on the class because the field is static, so two threads cannot each build a
        // client.
        synchronized (ElTaskComponentServiceManager.class) {
            if (sClientApi == null) {
                IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID);
                // With no service bean the endpoint passed in is null.
                sClientApi = new RestAdapter.Builder()
                        .setEndpoint(bean == null ? null : bean.getProperty("elemytask_host", null))
                        .setConverter(new JacksonConverter())
                        .setErrorHandler(new ErrorHandler() {
                            @Override
                            public Throwable handleError(RetrofitError cause) {
                                // Subscribers get this BizException as the error in place of the
                                // RetrofitError.
                                return toBizException(cause);
                            }
                        })
                        .build()
                        .create(ClientApi.class);
            }
            return sClientApi;
        }
    }

    static BizException toBizException(RetrofitError cause) {
        // The code stays null and the message stays Retrofit's unless the error body is JSON with
        // those fields.
        String code = null;
        String message = cause.getMessage();
        if (cause.getResponse() != null && cause.getResponse().getBody() != null) {
            // try-with-resources closes the body stream even when parsing fails.
            try (InputStream in = cause.getResponse().getBody().in()) {
                JsonNode node = MAPPER.readTree(in);
                // Checks node for null because an empty body can yield no tree.
                if (node != null && node.has("code")) {
                    // asText turns a numeric code into text, e.g. 404 becomes "404".
                    code = node.get("code").asText();
                }
                if (node != null && node.has("message")) {
                    // A JSON message replaces Retrofit's message.
                    message = node.get("message").asText();
                }
            } catch (IOException ignored) {
                // 应答不是 JSON 时只有 HTTP 状态
            }
        }
        // The kind is kept so callers can tell network, conversion and HTTP failures apart.
        return new BizException(code, message, cause.getKind());
    }

    static class JacksonConverter implements Converter {

        @Override
        public Object fromBody(TypedInput body, Type type) throws ConversionException {
            try (InputStream in = body.in()) {
                // The type is built from the reflective Type so generic returns such as
                // List<UserSubTaskVo> read their element type.
                return MAPPER.readValue(in, MAPPER.getTypeFactory().constructType(type));
            } catch (IOException e) {
                // Retrofit reports a ConversionException as a conversion error, which the error
                // handler then turns into a BizException.
                throw new ConversionException(e);
            }
        }

        @Override
        public TypedOutput toBody(Object object) {
            try {
                // Jackson writes the bytes as UTF-8 JSON, which matches the declared content type.
                return new TypedByteArray("application/json; charset=UTF-8", MAPPER.writeValueAsBytes(object));
            } catch (IOException e) {
                // toBody declares no checked exception, so a write failure is rethrown unchecked.
                throw new IllegalArgumentException(e);
            }
        }
    }
}
