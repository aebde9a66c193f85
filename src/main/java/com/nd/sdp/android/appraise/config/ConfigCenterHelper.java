/*
 * Reads the appraise component's comment switches from the config central service and hands them
 * to a caller as two booleans. getConfig wraps getConfigFromConfigCentral in an RxJava Observable
 * that runs on the io scheduler and delivers on the Android main thread. On a successful response,
 * formatConfig first copies string values into the ConfigData singleton, and the answer is then
 * read back from it. ConfigData is therefore the shared state that every path reports from. When
 * the service fails, the values already held there are reported unchanged.
 */
package com.nd.sdp.android.appraise.config;

import android.text.TextUtils;

import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.sdp.android.centralsdk.ConfigCentralManager;
import com.nd.sdp.android.centralsdk.dao.IConfigCentralResultListener;
import com.nd.sdp.android.centralsdk.model.ConfigFormatCode;
import com.nd.sdp.android.centralsdk.model.ConfigResponse;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConfigCenterHelper {

    private static final String TAG = ConfigCenterHelper.class.getSimpleName();
    private static ConfigCenterHelper sInstance;

    public ConfigCenterHelper() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Creates the helper on the first call and returns that same object on every later call.
     */
    public static final ConfigCenterHelper INSTANCE(){
        if(sInstance == null){
            sInstance = new ConfigCenterHelper();
        }

        return sInstance;
    }



    /**
     * assessmentViable carries ConfigData.isNoteViable and userAssessmentLimit carries
     * ConfigData.isUserNoteLimit.
     */
    public interface Callback{
        void onAssessmentViableAndLimit(boolean assessmentViable,boolean userAssessmentLimit);
    }

    /**
     * Returns at once; the callback runs later on the main thread, and a null callback just drops
     * the result.
     */
    public void getConfig(final Callback callback){
        Observable.create(new Observable.OnSubscribe<Map<String,Boolean>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Map<String,Boolean>> subscriber) {
                getConfigFromConfigCentral(subscriber);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Boolean>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Falls back to what ConfigData already holds; with nothing stored yet
                        // that is viable = true and limit = false.
                        if(callback != null){
                            callback.onAssessmentViableAndLimit(ConfigData.getInstance().isNoteViable(),ConfigData.getInstance().isUserNoteLimit());
                        }
                    }

                    @Override
                    public void onNext(Map<String, Boolean> map) {
                        if(callback != null){
                            // Both producer paths put both keys with values boxed from booleans,
                            // so these gets return non-null before unboxing.
                            callback.onAssessmentViableAndLimit(map.get(ConfigData.KEY_ASSESSMENT_VIABLE),map.get(ConfigData.KEY_USER_ASSESSMENT_LIMIT));
                        }
                    }
                });
    }



    private void getConfigFromConfigCentral(final Subscriber<? super Map<String,Boolean>> subscriber) {
        List<ConfigFormatCode> componentIds = new ArrayList<>();
        // Only one component code is requested; formatConfig in turn reads only the first
        // response.
        componentIds.add(new ConfigFormatCode("com.nd.sdp.component:elearning-appraise-pro"));

        String bizType = ElearningConfigs.getBizType();
        // A null or empty biz type is replaced so the request never receives null.
        if (TextUtils.isEmpty(bizType)) {
            bizType = "";
        }

        ConfigCentralManager.instance()
                .getConfigCentral()
                .getConfigListByBizType(new IConfigCentralResultListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onSuccess(List<ConfigResponse> list) {
                        // This must run before the map is built, or the map would report the
                        // values from before this response.
                        formatConfig(list);
                        if(subscriber != null){
                            Map<String,Boolean> map = new HashMap<String,Boolean>();
                            map.put(ConfigData.KEY_ASSESSMENT_VIABLE,ConfigData.getInstance().isNoteViable());
                            map.put(ConfigData.KEY_USER_ASSESSMENT_LIMIT,ConfigData.getInstance().isUserNoteLimit());
                            subscriber.onNext(map);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (subscriber != null) {
                            Map<String, Boolean> map = new HashMap<String, Boolean>();
                            map.put(ConfigData.KEY_ASSESSMENT_VIABLE, ConfigData.getInstance().isNoteViable());
                            map.put(ConfigData.KEY_USER_ASSESSMENT_LIMIT, ConfigData.getInstance().isUserNoteLimit());
                            subscriber.onNext(map);
                        }
                    }
                }, componentIds, bizType, false);
    }


    /**
     * Returns without changes when the list, its first element or the properties are null or
     * empty, or when neither key is present. Only String values are stored; a missing or
     * non-String value leaves that field as it was. Example: properties {assessment_viable: "0"}
     * sets mAssessmentViable to "0", so isNoteViable becomes false, while the limit field keeps
     * its prior value.
     */
    private void formatConfig(List<ConfigResponse> list) {
        if(list == null || list.isEmpty()){
            return;
        }
        ConfigResponse configResponse = list.get(0);
        if(configResponse == null){
            return;
        }
        Map<String, Object> properties = configResponse.getProperties();
        if(properties == null ||properties.isEmpty()){
            return;
        }

        if(!(properties.containsKey(ConfigData.KEY_ASSESSMENT_VIABLE) || properties.containsKey(ConfigData.KEY_USER_ASSESSMENT_LIMIT))){
            return;
        }

        Object assessment_viable = properties.get(ConfigData.KEY_ASSESSMENT_VIABLE);
        Object user_assessment_limit = properties.get(ConfigData.KEY_USER_ASSESSMENT_LIMIT);

        if (assessment_viable instanceof String) {
            ConfigData.getInstance().setAssessmentViable((String) assessment_viable);
        }

        if (user_assessment_limit instanceof String) {
            ConfigData.getInstance().setUserAssessmentLimit((String) user_assessment_limit);
        }
    }
}
