/*
 * Lazily builds and caches one DataLayer for the collection screens. On the first call it reads
 * the assist_host property of the elearning-configs component from AppFactory's config manager,
 * builds a Retrofit RestAdapter with that endpoint and a Jackson converter, and wraps the created
 * ClientApi in CollectionServiceImpl and DataLayer. Later calls return the cached instance;
 * synchronization keeps concurrent first calls from building two.
 */
package com.nd.ele.collection.service.impl;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.ele.collection.service.protocol.DataLayer;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import retrofit.RestAdapter;
import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * 创建收藏模块的数据层：服务地址取自 elearning-configs 组件的 assist_host。
 */
public final class ServiceManager {

    private static final String CONFIG_COMPONENT_ID = "com.nd.sdp.component.elearning-configs";
    private static final String HOST_KEY = "assist_host";

    private static DataLayer sDataLayer;

    private ServiceManager() {
    }

    public static synchronized DataLayer getDataLayer() {
        if (sDataLayer == null) {
            IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(CONFIG_COMPONENT_ID);
            // A missing component bean gives a null host rather than a property lookup on null.
            String host = bean == null ? null : bean.getProperty(HOST_KEY, null);
            RestAdapter adapter = new RestAdapter.Builder()
                    .setEndpoint(host)
                    .setConverter(new JacksonConverter())
                    .build();
            // The field is assigned only after the build succeeds, so an exception above leaves
            // sDataLayer null and the next call tries again.
            sDataLayer = new DataLayer(new CollectionServiceImpl(adapter.create(ClientApi.class)));
        }
        return sDataLayer;
    }

    /** JSON 与对象之间的转换，用 Jackson，忽略未知字段 */
    static class JacksonConverter implements Converter {

        /**
         * One mapper serves all conversions; it is configured once, and ObjectMapper may then be
         * used from several threads.
         */
        private final ObjectMapper mMapper = new ObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        @Override
        public Object fromBody(TypedInput body, Type type) throws ConversionException {
            // try-with-resources closes the response stream whether parsing succeeds or fails.
            try (InputStream in = body.in()) {
                // constructType keeps generic types such as List<CollectionInfo> instead of
                // reducing them to raw classes.
                return mMapper.readValue(in, mMapper.getTypeFactory().constructType(type));
            } catch (IOException e) {
                // Read and parse failures reach Retrofit as ConversionException.
                throw new ConversionException(e);
            }
        }

        @Override
        public TypedOutput toBody(Object object) {
            try {
                // Request bodies are JSON bytes, which Jackson writes in UTF-8 by default,
                // matching the declared charset.
                return new TypedByteArray("application/json; charset=UTF-8", mMapper.writeValueAsBytes(object));
            } catch (IOException e) {
                // toBody cannot throw checked exceptions, so the failure is rethrown unchecked.
                throw new IllegalArgumentException(e);
            }
        }
    }
}
