// Stand-in for the remind framework's component (com.nd.social.remindcomponent): at init it loads the
// businesses that modules mark @Service(IBusinessRetriever.class); after a login it reads the user's
// alarms from the remind service (<ALARM_CONFIG_API_BASE_URL_API>/users/<uid>/alarms on the REST
// stand-in: biz_code, title, extension and alarm_time in ms) and, when each of a known business is
// due, shows that business's page for it (AlarmPageActivity). A logout drops the alarms not yet due.
package com.nd.android.im.remind.appFactory;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IBusinessRetriever;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import standin.RestGet;

public class RemindComponent extends ComponentBase {
    private static final Map<String, IAlarmBusiness> BUSINESSES = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The business with the code, or null. */
    public static IAlarmBusiness getBusiness(String bizCode) {
        synchronized (BUSINESSES) {
            return BUSINESSES.get(bizCode);
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        synchronized (BUSINESSES) {
            for (IBusinessRetriever retriever : AnnotationServiceLoader.load(IBusinessRetriever.class)) {
                BUSINESSES.put(retriever.getBusiness().getBizCode(), retriever.getBusiness());
            }
        }
    }

    @Override
    public void loginEvent(MapScriptable param) {
        final String path;
        try {
            path = new URL(getProperty("ALARM_CONFIG_API_BASE_URL_API", "")).getPath() + "/users/"
                    + UCManager.getInstance().getCurrentUserId() + "/alarms";
        } catch (MalformedURLException e) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String alarms = RestGet.get(path);
                if (alarms != null) {
                    for (JsonElement alarm : JsonParser.parseString(alarms).getAsJsonArray()) {
                        if (getBusiness(text(alarm.getAsJsonObject(), "biz_code")) != null) {
                            schedule(alarm.getAsJsonObject());
                        }
                    }
                }
            }
        }).start();
    }

    @Override
    public void logOutEvent(MapScriptable param) {
        handler.removeCallbacksAndMessages(null);
    }

    private void schedule(JsonObject alarm) {
        final Context context = getContext();
        final Intent page = new Intent(context, AlarmPageActivity.class)
                .putExtra(AlarmPageActivity.KEY_BIZ_CODE, text(alarm, "biz_code"))
                .putExtra(AlarmPageActivity.KEY_TITLE, text(alarm, "title"))
                .putExtra(AlarmPageActivity.KEY_EXTENSION, text(alarm, "extension"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        long at = alarm.has("alarm_time") ? alarm.get("alarm_time").getAsLong() : 0;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                context.startActivity(page);
            }
        }, Math.max(0, at - System.currentTimeMillis()));
    }

    private static String text(JsonObject alarm, String field) {
        return alarm.has(field) && !alarm.get(field).isJsonNull() ? alarm.get(field).getAsString() : null;
    }
}
