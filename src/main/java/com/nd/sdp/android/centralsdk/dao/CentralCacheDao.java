package com.nd.sdp.android.centralsdk.dao;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.nd.sdp.android.centralsdk.model.ConfigResponse;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Config centre queries over REST ({configuration_center_host}/v1/configs/actions/query?param=...),
 * with the last answer of each query kept in memory; without network the cached answer is used.
 */
public class CentralCacheDao implements IConfigCentralDao {

    private static final String COMPONENT_ID = "com.nd.sdp.component.configure";
    private static final String HOST_KEY = "configuration_center_host";
    private static final Map<String, List<ConfigResponse>> CACHE = new ConcurrentHashMap<>();

    private final ObjectMapper mObjectMapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    @Override
    public List<ConfigResponse> getConfigList(String param, boolean netWork) throws DaoException {
        List<ConfigResponse> cached = CACHE.get(param);
        if (!netWork && cached != null) {
            return cached;
        }
        List<ConfigResponse> list = request(param);
        CACHE.put(param, list);
        return list;
    }

    @Override
    public void getConfigList(IConfigCentralResultListener listener, String param, boolean netWork) {
        try {
            List<ConfigResponse> list = getConfigList(param, netWork);
            if (listener != null) {
                listener.onSuccess(list);
            }
        } catch (DaoException e) {
            if (listener != null) {
                listener.onError(e.getMessage());
            }
        }
    }

    private List<ConfigResponse> request(String param) throws DaoException {
        String host = getHost();
        if (host == null || host.isEmpty()) {
            throw new DaoException("configuration_center_host is not set");
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(host + "/v1/configs/actions/query?param=" + param)
                    .openConnection();
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new DaoException("config centre answered " + code);
            }
            CollectionType type = mObjectMapper.getTypeFactory()
                    .constructCollectionType(List.class, ConfigResponse.class);
            return mObjectMapper.readValue(read(connection.getInputStream()), type);
        } catch (IOException e) {
            throw new DaoException(e.getMessage(), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String getHost() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        IConfigBean bean = configManager == null ? null : configManager.getServiceBean(COMPONENT_ID);
        String host = bean == null ? null : bean.getProperty(HOST_KEY, null);
        return host != null && host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    private static byte[] read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
