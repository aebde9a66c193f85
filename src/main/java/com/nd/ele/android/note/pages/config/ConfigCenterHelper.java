/*
 * Reads the configuration center's host from the app's service configuration and the current user
 * id, then fetches that user's note settings on a new background thread and parses the JSON reply.
 * note_viable stays true and user_note_limit stays false when a field is absent, when there is no
 * host, when the reply is not HTTP 200, or when anything throws. Both results are then posted to
 * the main thread for the callback. Each getConfig call starts its own thread and request; the
 * singleton holds only the handler.
 */
package com.nd.ele.android.note.pages.config;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 配置中心中的笔记开关：笔记是否可用（note_viable）与当前用户的笔记是否受限（user_note_limit，受限时不能公开）。
 * 取不到配置时笔记可用、不受限。结果在主线程回调。
 */
public final class ConfigCenterHelper {

    private static final String CONFIG_COMPONENT_ID = "com.nd.sdp.component.configure";
    private static final String PATH = "/v1/configs/ele-note/users/";

    private static ConfigCenterHelper sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private ConfigCenterHelper() {
    }

    /**
     * Synchronized lazy creation, so concurrent first calls still share one instance.
     */
    public static synchronized ConfigCenterHelper INSTANCE() {
        if (sInstance == null) {
            sInstance = new ConfigCenterHelper();
        }
        return sInstance;
    }

    public void getConfig(final Callback callback) {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(CONFIG_COMPONENT_ID);
        // A missing service bean or property gives null, which skips the request and keeps the
        // defaults.
        final String host = bean == null ? null : bean.getProperty("configuration_center_host", null);
        // Read on the calling thread, together with the host, before the worker thread starts.
        final long userId = UCManager.getInstance().getCurrentUserId();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean viable = true;
                boolean limit = false;
                if (host != null) {
                    HttpURLConnection connection = null;
                    try {
                        // The URL is the host, then PATH, then the id; for example, host h and
                        // user 42 give h/v1/configs/ele-note/users/42.
                        connection = (HttpURLConnection) new URL(host + PATH + userId).openConnection();
                        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            try (InputStream in = connection.getInputStream()) {
                                JsonNode node = new ObjectMapper().readTree(in);
                                // A field that is present turns notes off unless it reads as true,
                                // so {"note_viable":false} disables notes while {} keeps them on.
                                viable = !node.has("note_viable") || node.get("note_viable").asBoolean();
                                // An absent field means not limited; a present field limits only
                                // when it is true.
                                limit = node.has("user_note_limit") && node.get("user_note_limit").asBoolean();
                            }
                        }
                    } catch (Exception ignored) {
                        // 取不到配置时用默认值
                    } finally {
                        // disconnect runs in finally, whether the request succeeded, returned a
                        // non-200 code or threw.
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }
                // Copied into final locals because viable and limit are reassigned, and the
                // anonymous Runnable can only capture final values.
                final boolean isNoteViable = viable;
                final boolean isUserNoteLimit = limit;
                // The callback is always posted to the main thread, including when the defaults
                // were used.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onNoteViableAndUserNoteLimit(isNoteViable, isUserNoteLimit);
                    }
                });
            }
        }, "NoteConfig").start();
    }

    public interface Callback {
        void onNoteViableAndUserNoteLimit(boolean isNoteViable, boolean isUserNoteLimit);
    }
}
