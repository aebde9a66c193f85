// Stand-in for the app factory's component base: the app factory creates each announced component,
// hands it its id and config, then routes pages and events to it.
package com.nd.smartcan.appfactory.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.Map;

public class ComponentBase {
    private String id;

    /** Called by the app factory right after it creates the component. */
    public void attach(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Context getContext() {
        return AppFactory.instance().getApplicationContext();
    }

    public String getEnvironment() {
        return AppFactory.instance().getEnvironment("env", "");
    }

    public IConfigBean getComponentConfigBean() {
        return AppFactory.instance().getConfigManager().getServiceBean(id);
    }

    public String getProperty(String key, String defaultValue) {
        return getComponentConfigBean().getProperty(key, defaultValue);
    }

    public void onInit() {
    }

    public void afterInit() {
    }

    public void afterInitByAsyn() {
    }

    public void onDestroy() {
    }

    public void loginEvent(MapScriptable param) {
    }

    public void loginInEvent(MapScriptable param) {
    }

    public void logOutEvent(MapScriptable param) {
    }

    public void loginOutEvent(MapScriptable param) {
    }

    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    public Fragment getFragment(Context context, PageUri pageUri) {
        return null;
    }

    /** Opens the page that getPage names, with the page's parameters as extras; refuses one it doesn't name. */
    public void goPage(Context context, PageUri pageUri) {
        Intent intent = pageIntent(context, pageUri);
        if (intent == null) {
            AppFactory.instance().refuse(context, pageUri);
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        Activity activity = callBackListener.getActivityContext();
        Intent intent = pageIntent(activity, pageUri);
        if (intent != null) {
            activity.startActivityForResult(intent, callBackListener.getRequestCode());
        }
    }

    private Intent pageIntent(Context context, PageUri pageUri) {
        PageWrapper wrapper = getPage(context, pageUri);
        if (wrapper == null || wrapper.getClassName() == null) {
            return null;
        }
        Intent intent = wrapper.toIntent(context);
        Bundle extras = new Bundle();
        for (Map.Entry<String, String> e : pageUri.getParam().entrySet()) {
            extras.putString(e.getKey(), pageUri.getParamHaveURLDecoder(e.getKey()));
        }
        return intent.putExtras(extras);
    }

    protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable eventData) {
        return receiveEvent(new SmcContext(context, eventName), eventName, eventData);
    }

    protected MapScriptable receiveEvent(SmcContext context, String eventName, MapScriptable eventData) {
        return null;
    }

    /** The app factory's way in to receiveEvent, which components keep protected. */
    public MapScriptable dispatchEvent(Context context, String eventName, MapScriptable eventData) {
        return receiveEvent(context, eventName, eventData);
    }
}
