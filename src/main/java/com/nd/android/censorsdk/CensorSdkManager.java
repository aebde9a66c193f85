/*
 * Sets the censor server URL and keeps the local sensitive-word library files in step with the
 * library ids that the server reports. downLoadCensorLib fetches four ids and compares each one
 * with the value stored under its own key in the default SharedPreferences. When an id has
 * changed, the file is downloaded through CensorCsUtil, and on success
 * CensorWordLibUtil.handlerAfterUpdateCensorLib is given the key and the old and new ids. If it
 * returns true, the shared CensorFilter reloads its filters. Server addresses come from the app
 * configuration of a single component.
 */
package com.nd.android.censorsdk;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.censorsdk.bean.CensorWordLibraryDentryIdBean;
import com.nd.android.censorsdk.common.CensorSdkConfig;
import com.nd.android.censorsdk.utils.CensorCsUtil;
import com.nd.android.censorsdk.utils.CensorWordLibUtil;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;

import java.io.File;
import java.util.UUID;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class CensorSdkManager {
    private static final String TAG = CensorSdkManager.class.getName();

    /**
     * Config property holding the base URL for censor requests.
     */
    private static final String SERVER_URL = "censor_url";

    /**
     * Config property holding the server used to download library files.
     */
    private static final String CENSOR_CS_SERVER_NAME = "censor_cs_server_name";

    /**
     * Component whose service configuration holds both properties.
     */
    private static final String COMPONENT_ID = "com.nd.sdp.sensitivewordfilter.sensitivewordfilter";

    public CensorSdkManager() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * An already set BASE_URL is kept; a newly read one gets a trailing slash.
     */
    public static void initSdk() {
        if (TextUtils.isEmpty(CensorSdkConfig.BASE_URL)) {
            CensorSdkConfig.BASE_URL  = getServerUrl(COMPONENT_ID, SERVER_URL, false);
        }
    }

    /**
     * The id request and all follow-up work run on the io scheduler, and the method returns at
     * once.
     */
    public static void downLoadCensorLib() {
        CensorWordLibUtil.getCensorWordLibDentryId()
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CensorWordLibraryDentryIdBean>() {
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
                    }

                    @Override
                    public void onNext(CensorWordLibraryDentryIdBean censorWordLibraryDentryIdBean) {
                        if (censorWordLibraryDentryIdBean != null) {
                            String customDentryId = censorWordLibraryDentryIdBean.getCustomBaseWord();
                            String expendDentryId = censorWordLibraryDentryIdBean.getSensitiveWord();
                            String titleDentryId = censorWordLibraryDentryIdBean.getRestrictTitle();
                            String baseDentryId = censorWordLibraryDentryIdBean.getBaseWord();
                            // Each library keeps its last id under its own preference key.
                            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppFactory.instance().getApplicationContext());
                            startLoadCensorLib(customDentryId, sp, "customDentryId");
                            startLoadCensorLib(expendDentryId, sp, "expendDentryId");
                            startLoadCensorLib(titleDentryId, sp, "titleDentryId");
                            startLoadCensorLib(baseDentryId, sp, "baseDentryId");
                        }
                    }

                    // An empty new id with a stored one means the library was removed, so cleanup
                    // runs with an empty new id. If both are empty, nothing happens.
                    private void startLoadCensorLib(String newDentryId, SharedPreferences sp, String spKey) {
                        if (!TextUtils.isEmpty(newDentryId)) {
                            String oldCustomDentryId = sp.getString(spKey, "");
                            upDateCensorLib(newDentryId, oldCustomDentryId, spKey);
                        } else {
                            if (!TextUtils.isEmpty(sp.getString(spKey, ""))) {
                                deleteOldCensorFileAndUpdateLib(spKey, sp.getString(spKey, ""), "");
                            }
                        }
                    }
                });
    }

    private static void upDateCensorLib( String newDentryId, String oldDentryId, String spKey) {
        // Stored values carry the key as a prefix, so the key "baseDentryId" and the id X match
        // only a stored "baseDentryIdX"; the file path uses the same prefixed name.
        if (!TextUtils.equals(oldDentryId, spKey + newDentryId)) {
            String censorLibFilePath = CensorWordLibUtil.getCensorLibPath(spKey + newDentryId);
            IDownLoadProcessListener listenenr = getIDownLoadProcessListener(spKey, oldDentryId, newDentryId);
            // newDentryId must be a UUID string, or UUID.fromString throws; isEnd is true, so no
            // slash is added to the download server URL.
            CensorCsUtil.downloadFileById(getServerUrl(COMPONENT_ID, CENSOR_CS_SERVER_NAME, true), UUID.fromString(newDentryId), censorLibFilePath, "", listenenr);
        }
    }

    @NonNull
    private static IDownLoadProcessListener getIDownLoadProcessListener(final String spKey, final String oldDentryId, final String newDentryId) {
        return new IDownLoadProcessListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onNotifyProgress(String taskId, long progress, long total, float speed) {
            }

            @Override
            public void onNotifySuccess(String taskId, File file) {
                // Cleanup runs only after a successful download; a failure leaves the old file and
                // id in place.
                deleteOldCensorFileAndUpdateLib(spKey, oldDentryId, newDentryId);
            }

            @Override
            public void onNotifyFail(String taskId, Exception e) {
                Log.e(TAG, String.valueOf(e.getMessage()), e);
            }
        };
    }

    /**
     * A true result reloads the shared filter's libraries, and creates the instance if none exists
     * yet.
     */
    private static void deleteOldCensorFileAndUpdateLib(String spKey, String oldDentryId, String newDentryId) {
        CensorWordLibUtil.handlerAfterUpdateCensorLib(spKey, oldDentryId, newDentryId)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Boolean>() {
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
                        Log.e(TAG, String.valueOf(e.getMessage()), e);
                    }

                    @Override
                    public void onNext(Boolean b) {
                        if (b) {
                            CensorFilter.getInstance(AppFactory.instance().getApplicationContext()).refreshCensorLib();
                        }
                    }
                });
    }

    /**
     * Returns null for empty arguments or missing configuration. With isEnd false, a non-empty URL
     * without a trailing slash gets one, so "host/api" becomes "host/api/"; with isEnd true, it is
     * returned unchanged.
     */
    public static String getServerUrl(String componentId, String serverKey, boolean isEnd) {
        String serverUrl = null;
        if (TextUtils.isEmpty(componentId) || TextUtils.isEmpty(serverKey)) {
            return null;
        }
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean configBean = configManager.getServiceBean(componentId);
            if (configBean != null) {
                serverUrl = configBean.getProperty(serverKey, (String) null);
                if (!TextUtils.isEmpty(serverUrl)&&!serverUrl.endsWith("/")) {
                    if (!isEnd) serverUrl = serverUrl + "/";
                }
            }
        }

        return serverUrl;
    }
}
