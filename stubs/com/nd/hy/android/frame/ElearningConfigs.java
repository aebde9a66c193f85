// Stand-in for the e-learning frame's settings: the app's sync key ("projectId:clientId:appKey"),
// asked of the app-key server (eappkey_host of the elearning-configs component); and the recommend
// service's key-value settings (GET {erecommend_host}/v1/kvs/{key}: {"key": ..., "value": ...}).
package com.nd.hy.android.frame;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nd.hy.android.frame.data.model.KVInfoVo;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class ElearningConfigs {
    public static final String CONFIGS_COMPONENT = "com.nd.sdp.component.elearning-configs";
    public static final String SYNC_KEY_PATH = "/v1/sync_key";

    private ElearningConfigs() {
    }

    /** The sync key, asked of the server on each call (GET {eappkey_host}/v1/sync_key: {"src_key": ...}). */
    public static String getSyncSrcKey() {
        String host = AppFactory.instance().getConfigManager().getServiceBean(CONFIGS_COMPONENT)
                .getProperty("eappkey_host", "");
        Request request = new Request.Builder().url(host + SYNC_KEY_PATH).get().build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IllegalStateException("sync key request answered " + response.code());
            }
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            return body.get("src_key").getAsString();
        } catch (IOException e) {
            throw new IllegalStateException("sync key request failed", e);
        }
    }

    /** The app-key part of the sync key ("projectId:clientId:appKey"), or "" where the key has none. */
    public static String getSyncAppKey() {
        String[] parts = getSyncSrcKey().split(":");
        return parts.length > 2 ? parts[2] : "";
    }

    /** The recommend service's setting under the key, or null where it has none. */
    public static KVInfoVo getSyncRecommendKvs(String key, int olation) {
        String host = AppFactory.instance().getConfigManager().getServiceBean(CONFIGS_COMPONENT)
                .getProperty("erecommend_host", "");
        Request request = new Request.Builder().url(host + "/v1/kvs/" + key).get().build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (response.code() == 404) {
                return null;
            }
            if (!response.isSuccessful()) {
                throw new IllegalStateException("kvs request answered " + response.code());
            }
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            KVInfoVo vo = new KVInfoVo();
            vo.setKey(key);
            vo.setValue(body.has("value") ? body.get("value").getAsString() : null);
            return vo;
        } catch (IOException e) {
            throw new IllegalStateException("kvs request failed", e);
        }
    }

    /**
     * The rank settings, asked of the rank service (GET {erank_host of ele-rank}/v1/rank_configs:
     * {"items": [{"type", "status", "url_type", "rank_url"}]}); null where it has none.
     */
    public static com.nd.hy.android.frame.data.model.RankConfigs getSyncRankConfigs() {
        String host = AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.component.ele-rank")
                .getProperty("erank_host", "");
        Request request = new Request.Builder().url(host + "/v1/rank_configs").get().build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (response.code() == 404) {
                return null;
            }
            if (!response.isSuccessful()) {
                throw new IllegalStateException("rank configs request answered " + response.code());
            }
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            java.util.List<com.nd.hy.android.frame.data.model.RankConfigItem> items = new java.util.ArrayList<>();
            if (body.has("items")) {
                for (com.google.gson.JsonElement element : body.getAsJsonArray("items")) {
                    JsonObject object = element.getAsJsonObject();
                    com.nd.hy.android.frame.data.model.RankConfigItem item = new com.nd.hy.android.frame.data.model.RankConfigItem();
                    item.setType(object.has("type") ? object.get("type").getAsString() : null);
                    item.setStatus(object.has("status") ? object.get("status").getAsInt() : 0);
                    item.setUrlType(object.has("url_type") ? object.get("url_type").getAsInt() : 0);
                    item.setRankUrl(object.has("rank_url") ? object.get("rank_url").getAsString() : null);
                    items.add(item);
                }
            }
            com.nd.hy.android.frame.data.model.RankConfigs configs = new com.nd.hy.android.frame.data.model.RankConfigs();
            configs.setItems(items);
            return configs;
        } catch (IOException e) {
            throw new IllegalStateException("rank configs request failed", e);
        }
    }

    /** The app's e-learning project id (property project_id of the elearning-configs component), or "". */
    public static String getProjectId() {
        return AppFactory.instance().getConfigManager().getServiceBean(CONFIGS_COMPONENT).getProperty("project_id", "");
    }

    /** The app's e-learning biz type (property biz_type of the elearning-configs component), or "". */
    public static String getBizType() {
        return AppFactory.instance().getConfigManager().getServiceBean(CONFIGS_COMPONENT).getProperty("biz_type", "");
    }

    /** Called by an e-learning component at its init, with the app's environment; the configs are read when asked. */
    public static void init(com.nd.smartcan.appfactory.keying.ProtocolConstant.ENV_TYPE environment) {
    }

    /** Called by an e-learning component at its init; the configs are read from the app factory when asked. */
    public static void init(com.nd.smartcan.appfactory.component.ComponentBase component) {
    }
}
