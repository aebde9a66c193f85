/*
 * Answers config-centre queries and keeps them in a cache shared by every instance. The blocking
 * getConfigList checks the cache, then calls request, which runs an HTTP GET and parses the JSON
 * list. The listener version runs that same call on the app factory's executor and posts the
 * result or the error message to the main thread.
 */
package com.nd.sdp.android.centralsdk.dao;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.nd.sdp.android.centralsdk.ConfigCentralComponent;
import com.nd.sdp.android.centralsdk.model.ConfigResponse;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 配置中心查询, with a cache by query: without netWork a query already answered is served from the
 * cache; otherwise (and on a cache miss) the server at configuration_center_host is asked
 * (GET /v0.1/configs?query=...) and its answer replaces the cached one.
 */
public class CentralCacheDao implements IConfigCentralDao {

    private static final String PATH = "/v0.1/configs";
    /**
     * Static, so every CentralCacheDao instance sees the same entries. The key is the query text
     * exactly as it was passed in, so two queries that differ in any character are cached apart.
     */
    private static final Map<String, List<ConfigResponse>> CACHE = new ConcurrentHashMap<>();

    private final OkHttpClient mClient = new OkHttpClient();
    private final ObjectMapper mMapper = new ObjectMapper();
    /**
     * Built on the main looper, so listener callbacks run on the UI thread whichever thread does
     * the work.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public List<ConfigResponse> getConfigList(String param, boolean netWork) throws DaoException {
        // A null query fails at once with code 0 and makes no request.
        if (param == null) {
            throw new DaoException(0, "query param is null");
        }
        List<ConfigResponse> cached = CACHE.get(param);
        // With netWork false and an earlier answer cached, no request is made. With netWork true,
        // the server is always asked.
        if (!netWork && cached != null) {
            return cached;
        }
        // If the request throws, the DaoException propagates before the put, so an earlier cached
        // answer is kept.
        List<ConfigResponse> list = request(param);
        CACHE.put(param, list);
        return list;
    }

    @Override
    public void getConfigList(final IConfigCentralResultListener listener, final String param, final boolean netWork) {
        // The blocking call runs off the calling thread; only its outcome is handed back through
        // mMainHandler.
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<ConfigResponse> list = getConfigList(param, netWork);
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(list);
                        }
                    });
                } catch (final DaoException e) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e.getMessage());
                        }
                    });
                }
            }
        });
    }

    private List<ConfigResponse> request(String param) throws DaoException {
        // Reads the host fresh on every request. If it is unset it falls back to "", which leaves
        // no valid URL.
        String host = AppFactory.instance().getConfigManager().getServiceBean(ConfigCentralComponent.COMPONENT_ID)
                .getProperty(ConfigCentralComponent.KEY_HOST, "");
        Request request = new Request.Builder().url(host + PATH + "?query=" + param).get().build();
        try (Response response = mClient.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                // Any non-2xx status becomes a DaoException carrying that status, for example 404.
                throw new DaoException(response.code(), "config centre answered " + response.code());
            }
            CollectionType type = mMapper.getTypeFactory().constructCollectionType(List.class, ConfigResponse.class);
            return mMapper.readValue(response.body().string(), type);
        } catch (IOException | IllegalArgumentException e) {
            throw new DaoException(0, "config centre request failed: " + e.getMessage());
        }
    }
}
