/*
 * Sets up the PlutoApm monitoring library for this app component and routes page requests to the
 * matching screens. onInit pushes the current user id, turns block monitoring off when no block
 * component is registered, sets the server and database limit, and only then starts PlutoApm.
 * afterInitByAsyn later applies the app id, the mobile upload flag and per-component settings for
 * block and network monitoring. onDestroy stops PlutoApm, and login events refresh the user id
 * sent to both PlutoApm and ExceptionReporter.
 */
package com.quaviro.maf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.android.exception.ExceptionReporter;
import com.nd.apmfunction.FunctionActivity;
import com.nd.pluto.apm.PlutoApm;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.plutodiagnose.ApmDiagnose;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.quaviro.maf.page.FunctionFactoryActivity;
import com.quaviro.maf.sdp.QcMafComConfig;
import com.quaviro.maf.sdp.QcMafEnvironment;
import com.quaviro.maf.sdp.SdpManager;

import java.util.Arrays;
import java.util.List;

public class QcMafComponent extends ComponentBase {
    /**
     * QcMafComConfig uses this id to look up this component's config bean.
     */
    public static final String COMPONENT_ID = "com.nd.sdp.component.reportsdk";

    /**
     * If a component is registered under one of these ids, the matching monitor is configured;
     * these ids also key the config beans read in afterInitByAsyn.
     */
    private String CMP_BLOCK = "com.nd.sdp.component.qc-block-component";
    private String CMP_NETWORK = "com.nd.sdp.component.networkmonitorservercomponent";

    /**
     * goPage lowercases the incoming page name before comparing, so these names must stay
     * lowercase to match.
     */
    private final String page4Factory = "functionfactory";
    private final String page4Common = "function";
    private final String page4Diagnose = "diagnose";
    /**
     * Parameter key for the diagnose page; its value is a comma-separated host list.
     */
    private final String DIAGNOSE_LIST = "list";

    public QcMafComponent() {
        // Boolean.FALSE unboxes to false, so the print never runs; the statement only keeps a
        // reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onInit() {

        // setUid ignores an empty string, so an empty id leaves any earlier id unchanged.
        String uid = String.valueOf(UCManager.getInstance().getCurrentUserId());
        setUid(uid);

        // This runs before PlutoApm.start below, so the block monitor is already off when
        // monitoring begins.
        if (!hasBolck()) {
            PlutoApm.disableBlockMonitor();
        }

        String qcServer = QcMafEnvironment.getQcMafServerHost();
        PlutoApm.setServer(qcServer);
        // getsDatabaseExecuteLimitMillis loads the component config on first use and falls back to
        // 500 when the property is missing.
        PlutoApm.setDatabaseExecuteLimitMillis(QcMafComConfig.instance.getsDatabaseExecuteLimitMillis());

        Context context = getContext();
        // The application context is passed rather than the component's own context.
        PlutoApm.start(context.getApplicationContext());
    }

    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
        try {
            // An app id missing from the environment is passed as "".
            PlutoApm.setAppID(AppFactory.instance().getEnvironment("appid", ""));
            PlutoApm.setMobileSync(SdpManager.isAllowUploadByMobile());
            if (hasBolck()) {
                IConfigBean pConfigBean = AppFactory.instance().getConfigManager().getComponentConfigBean(CMP_BLOCK);
                if (null != pConfigBean) {
                    // 5000 is used when the bean lacks block_threshold_android; with no bean at
                    // all, the threshold is not touched.
                    PlutoApm.setBlockThreshold(pConfigBean.getPropertyInt("block_threshold_android",5000));
                }
            }
            if (hasNetwork()) {
                IConfigBean pConfigBean = AppFactory.instance().getConfigManager().getComponentConfigBean(CMP_NETWORK);
                if (null != pConfigBean) {
                    // Each of the three HTTP stacks stays enabled unless its property is
                    // explicitly false.
                    PlutoApm.setUrlConnectionEnable(pConfigBean.getPropertyBool("android_urlConnectionEnable", true));
                    PlutoApm.setHttpClientEnable(pConfigBean.getPropertyBool("android_httpClientEnable", true));
                    PlutoApm.setOkHttpEnable(pConfigBean.getPropertyBool("android_okHttpEnable", true));
                }
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void onDestroy() {
        unregisterPlutoApm();
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // Logging runs before the null-name check, so a null page name reaches Log.v.
        if (pageUri != null) {
            Log.v(getClass().getSimpleName(), pageUri.getPageName());
        }
        if (pageUri == null || pageUri.getPageName() == null) return;
        // Lowercasing makes matching case-insensitive: "Function" and "FUNCTION" both open
        // FunctionActivity.
        String pageName = pageUri.getPageName().toLowerCase();
        if (page4Common.equals(pageName)) {
            Intent intent = new Intent(context, FunctionActivity.class);
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
            // an Activity, such as the application context.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else if (page4Factory.equals(pageName)) {
            Intent intent = new Intent(context, FunctionFactoryActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else if (page4Diagnose.equals(pageName)) {
            // With no "list" parameter the diagnose page does nothing.
            if (pageUri.getParam() == null || !pageUri.getParam().containsKey(DIAGNOSE_LIST)) {
                return;
            }
            String list = (String) pageUri.getParam().get(DIAGNOSE_LIST);
            // For example, "a.com,b.com" becomes ["a.com", "b.com"]; the value must be a String or
            // the cast above throws.
            String[] hosts = list.split(",");
            List<String> hostList = Arrays.asList(hosts);
            if (!ListUtils.isEmpty(hostList)) {
                ApmDiagnose.startResultByActivity(context, hostList, null);
            }

        }

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // No embeddable page is offered; callers get null for every page name.
        return null;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
        return;
    }


    @Override
    public void loginInEvent(MapScriptable mapScriptable) {
        super.loginInEvent(mapScriptable);

        // The id is re-read after login, so later reports carry the new user's id.
        String uid = String.valueOf(UCManager.getInstance().getCurrentUserId());
        setUid(uid);
    }

    /**
     * Sends one id to both PlutoApm and ExceptionReporter so the two kinds of report share the
     * same user.
     */
    private void setUid(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            PlutoApm.setUniqueID(uid);
            ExceptionReporter.setUID(uid);
        }
    }

    @Override
    public void loginOutEvent(MapScriptable mapScriptable) {
        // Logout only calls the base class; the last user id stays set in both libraries.
        super.loginOutEvent(mapScriptable);
    }

    private void unregisterPlutoApm() {
        PlutoApm.stop();
    }

    private boolean hasBolck() {
        // Counts as true only while AppFactory holds a component under CMP_BLOCK.
        return (null != AppFactory.instance().getComponent(CMP_BLOCK));
    }

    private boolean hasNetwork() {
        return (null != AppFactory.instance().getComponent(CMP_NETWORK));
    }
}
