package com.nd.hy.android.sdp.qa.cfgCenter;

import com.nd.hy.android.sdp.qa.service.utils.AppComponentManager;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Asks the service for the user's Q&A permissions and hands them, with the caller's payloads, to
 * the callback on the main thread. Where they can't be had, the user has no Q&A permission.
 */
public final class ConfigCenterHelper {
    private static final ConfigCenterHelper INSTANCE = new ConfigCenterHelper();

    public interface Callback {
        /**
         * @param hasQaAuth     whether the user may use Q&A at all
         * @param isQaLimitUser whether the user only sees a limited Q&A (no all-questions lists)
         */
        void onPageConfigObtain(Map<String, Object> payloads, boolean hasQaAuth, boolean isQaLimitUser);
    }

    private ConfigCenterHelper() {
    }

    public static ConfigCenterHelper INSTANCE() {
        return INSTANCE;
    }

    public void getConfig(final Map<String, Object> payloads, final Callback callback) {
        AppComponentManager.getAppComponent().getWebClientApi().getUserQaConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Map<String, Object>>() {
                    @Override
                    public void call(Map<String, Object> config) {
                        callback.onPageConfigObtain(payloads, Boolean.TRUE.equals(config.get("has_qa_auth")),
                                Boolean.TRUE.equals(config.get("is_qa_limit_user")));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onPageConfigObtain(payloads, false, false);
                    }
                });
    }
}
