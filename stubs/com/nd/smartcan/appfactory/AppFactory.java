// Stand-in for the app factory framework that hosts the app: it reads the generated G_* config,
// creates and inits each announced component whose class exists, routes page URIs
// (protocol://component-id/page?params, after the G_app_routes aliases) to the component's
// getPage/goPage, and passes events and data providers between components.
package com.nd.smartcan.appfactory;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.businessInterface.IActivityLifeCycle;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfApplication;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.component.IEventHandler;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.dataProvider.DataCenter;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.frame.orm.OrmHandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppFactory implements IApfApplication {
    private static final String TAG = "AppFactory";
    private static final AppFactory INSTANCE = new AppFactory();

    private Application application;
    private ConfigManager configManager;
    private final Map<String, ComponentBase> components = new LinkedHashMap<>();
    private final Map<String, List<String[]>> events = new LinkedHashMap<>();
    private final Map<String, IEventHandler> eventHandlers = new LinkedHashMap<>();
    private final DataCenter dataCenter = new DataCenter();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private Activity currentActivity;
    private final List<IActivityLifeCycle> lifeCycleObservers = new CopyOnWriteArrayList<>();
    private final List<Object> jsModules = new ArrayList<>();
    private boolean refused;

    public static AppFactory instance() {
        return INSTANCE;
    }

    public static AppFactory getInstance() {
        return INSTANCE;
    }

    /** Reads the config, then creates, inits and after-inits every announced component that is built. */
    public synchronized void init(Application app) {
        application = app;
        OrmHandler.setAppContext(app);
        components.clear();
        events.clear();
        eventHandlers.clear();
        configManager = new ConfigManager(getAppLanguage().startsWith("zh") ? "zhCN" : "en");
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) {
                currentActivity = a;
                for (IActivityLifeCycle observer : lifeCycleObservers) {
                    observer.onCreated(a);
                }
            }

            public void onActivityStarted(Activity a) {
                for (IActivityLifeCycle observer : lifeCycleObservers) {
                    observer.onStarted(a);
                }
            }

            public void onActivityResumed(Activity a) {
                currentActivity = a;
                for (IActivityLifeCycle observer : lifeCycleObservers) {
                    observer.onResumed(a);
                }
            }

            public void onActivityPaused(Activity a) {
                for (IActivityLifeCycle observer : lifeCycleObservers) {
                    observer.onPaused(a);
                }
            }

            public void onActivityStopped(Activity a) {
                for (IActivityLifeCycle observer : lifeCycleObservers) {
                    observer.onStopped(a);
                }
            }

            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }

            public void onActivityDestroyed(Activity a) {
                if (currentActivity == a) {
                    currentActivity = null;
                }
                for (IActivityLifeCycle observer : lifeCycleObservers) {
                    observer.onDestroyed(a);
                }
            }
        });
        for (Map<String, Object> entry : configManager.getNativeComponents()) {
            Object className = entry.get("android");
            if (className == null || String.valueOf(className).isEmpty()) {
                continue;
            }
            String id = ConfigManager.componentId(entry);
            try {
                ComponentBase component = (ComponentBase) Class.forName(String.valueOf(className))
                        .getDeclaredConstructor().newInstance();
                component.attach(id);
                components.put(id, component);
            } catch (ReflectiveOperationException | LinkageError | ClassCastException e) {
                Log.d(TAG, "component not built: " + id + " (" + className + ")");
            }
        }
        for (ComponentBase component : components.values()) {
            component.onInit();
        }
        for (ComponentBase component : components.values()) {
            component.afterInit();
        }
        for (final ComponentBase component : components.values()) {
            component.afterInitByAsyn();
        }
    }

    // ---- application ----

    @Override
    public Context getApplicationContext() {
        return application;
    }

    public AppFactory getIApfApplication() {
        return this;
    }

    public AppFactory getApfConfig() {
        return this;
    }

    public Context getContext() {
        return application;
    }

    @Override
    public Handler getUiHandler() {
        return uiHandler;
    }

    @Override
    public String getAppLanguage() {
        Locale locale = Locale.getDefault();
        return "zh".equals(locale.getLanguage()) ? "zh-CN" : locale.getLanguage();
    }

    public IConfigManager getConfigManager() {
        return configManager;
    }

    public String getEnvironment(String key) {
        return getEnvironment(key, null);
    }

    public String getEnvironment(String key, String defaultValue) {
        Object value = configManager.getApp().get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }

    /** The signed-in user's uid, 0 when no one is signed in. */
    public long getUid() {
        return UCManager.getInstance().getCurrentUserId();
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public Context getCurrentActivityContext() {
        return currentActivity != null ? currentActivity : application;
    }

    /** Tells an observer of each activity's lifecycle steps from now on (one observer per name). */
    public void registerLifeCycleObserver(IActivityLifeCycle observer, boolean isSync) {
        for (IActivityLifeCycle registered : lifeCycleObservers) {
            if (registered.getName().equals(observer.getName())) {
                lifeCycleObservers.remove(registered);
            }
        }
        lifeCycleObservers.add(observer);
    }

    // ---- components and pages ----

    public ComponentBase getComponent(String id) {
        return components.get(id);
    }

    public ComponentBase getLazyComponentBase(String id) {
        return components.get(id);
    }

    public boolean componentExist(String id) {
        return components.containsKey(id);
    }

    public AppFactory getIApfPage() {
        return this;
    }

    /** The page after the G_app_routes aliases; its parameters are kept. */
    public PageUri resolve(String url) {
        if (url == null) {
            return new PageUri(null);
        }
        int query = url.indexOf('?');
        String bare = query < 0 ? url : url.substring(0, query);
        String target = configManager.getRoute(bare);
        if (target == null) {
            return new PageUri(url);
        }
        PageUri routed = new PageUri(target);
        Map<String, String> params = new LinkedHashMap<>(routed.getParam());
        params.putAll(new PageUri(url).getParam());
        routed.setParam(params);
        return routed;
    }

    private PageUri resolve(PageUri pageUri) {
        if (configManager.getRoute(pageUri.getUrlWithOutParam()) == null) {
            return pageUri;
        }
        PageUri routed = resolve(pageUri.getUrlWithOutParam());
        Map<String, String> params = new LinkedHashMap<>(routed.getParam());
        params.putAll(pageUri.getParam());
        routed.setParam(params);
        return routed;
    }

    private ComponentBase componentOf(PageUri pageUri) {
        return pageUri.isValid() ? components.get(pageUri.getPlugin()) : null;
    }

    public boolean urlAvailable(String url) {
        return componentOf(resolve(url)) != null;
    }

    public PageWrapper getPage(Context context, PageUri pageUri) {
        PageUri page = resolve(pageUri);
        ComponentBase component = componentOf(page);
        return component == null ? null : component.getPage(context, page);
    }

    public boolean goPage(Context context, String url) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            Context from = context != null ? context : application;
            android.content.Intent intent = new android.content.Intent(from, AppFactoryWebActivity.class)
                    .putExtra(AppFactoryWebActivity.EXTRA_URL, url);
            if (!(from instanceof Activity)) {
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            from.startActivity(intent);
            return true;
        }
        return goPage(context, resolve(url));
    }

    /**
     * Opens a page through its component; a page that no component serves, or that its component has
     * no page for, is refused with a message. An H5 page (local://) shows the stand-in page: the app
     * holds no H5 bundles.
     */
    public boolean goPage(Context context, PageUri pageUri) {
        PageUri page = resolve(pageUri);
        if ("local".equals(page.getProtocol())) {
            Context from = context != null ? context : application;
            android.content.Intent intent = new android.content.Intent(from, standin.StandInPageActivity.class)
                    .putExtra(standin.StandInPageActivity.EXTRA_PAGE, page.toString());
            if (!(from instanceof Activity)) {
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            from.startActivity(intent);
            return true;
        }
        ComponentBase component = componentOf(page);
        if (component == null) {
            refuse(context, page);
            return false;
        }
        refused = false;
        component.goPage(context, page);
        return !refused;
    }

    public boolean goPageWithContext(Context context, String url) {
        return goPage(context, url);
    }

    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
        PageUri page = resolve(pageUri);
        ComponentBase component = componentOf(page);
        if (component == null) {
            refuse(listener.getActivityContext(), page);
            return;
        }
        component.goPageForResult(page, listener);
    }

    /** Refuses a page that a component has no page for: the factory's message, and goPage answers false. */
    public void refuse(Context context, PageUri page) {
        refused = true;
        String message = "No component serves the page " + page;
        Log.w(TAG, message);
        Toast.makeText(context != null ? context : application, message, Toast.LENGTH_SHORT).show();
    }

    // ---- events ----

    public AppFactory getIApfEvent() {
        return this;
    }

    /** Subscribes a component's method (or its receiveEvent, under that name) to an event. */
    public void registerEvent(Context context, String eventName, String componentId, String methodName, boolean sync) {
        synchronized (events) {
            List<String[]> handlers = events.get(eventName);
            if (handlers == null) {
                events.put(eventName, handlers = new CopyOnWriteArrayList<>());
            }
            for (String[] h : handlers) {
                if (h[0].equals(componentId) && h[1].equals(methodName)) {
                    return;
                }
            }
            handlers.add(new String[]{componentId, methodName});
        }
    }

    public void triggerEvent(Context context, String eventName, MapScriptable data) {
        triggerEventSync(context, eventName, data);
    }

    public void triggerEventAsync(final Context context, final String eventName, final MapScriptable data) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                triggerEventSync(context, eventName, data);
            }
        });
    }

    /** Adds an event handler under a name; it hears every event that is triggered. */
    public void addEventHandler(String name, IEventHandler handler) {
        synchronized (eventHandlers) {
            eventHandlers.put(name, handler);
        }
    }

    public IEventHandler getEventHandler(String name) {
        synchronized (eventHandlers) {
            return eventHandlers.get(name);
        }
    }

    /** Delivers an event to each subscriber and each added handler; returns the answers that are not null, or null where none answered. */
    public MapScriptable[] triggerEventSync(Context context, String eventName, MapScriptable data) {
        List<String[]> handlers;
        synchronized (events) {
            handlers = events.get(eventName);
        }
        List<MapScriptable> results = new ArrayList<>();
        List<IEventHandler> added;
        synchronized (eventHandlers) {
            added = new ArrayList<>(eventHandlers.values());
        }
        for (IEventHandler handler : added) {
            MapScriptable result = handler.receiveEvent(new SmcContext(context != null ? context : application), eventName, data);
            if (result != null) {
                results.add(result);
            }
        }
        if (handlers != null) {
            for (String[] h : handlers) {
                ComponentBase component = components.get(h[0]);
                if (component == null) {
                    continue;
                }
                MapScriptable result = deliver(component, context, h[1], data);
                if (result != null) {
                    results.add(result);
                }
            }
        }
        return results.isEmpty() ? null : results.toArray(new MapScriptable[0]);
    }

    private MapScriptable deliver(ComponentBase component, Context context, String methodName, MapScriptable data) {
        try {
            Method method = component.getClass().getMethod(methodName, Context.class, MapScriptable.class);
            Object result = method.invoke(component, context, data);
            return result instanceof MapScriptable ? (MapScriptable) result : null;
        } catch (NoSuchMethodException e) {
            return component.dispatchEvent(context, methodName, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("event " + methodName + " failed in " + component.getId(), e.getCause());
        }
    }

    /** Tells every component that a user logged in. */
    public void notifyLogin(MapScriptable data) {
        for (ComponentBase component : components.values()) {
            component.loginEvent(data);
            component.loginInEvent(data);
        }
    }

    /** Tells every component that the user logged out. */
    public void notifyLogout(MapScriptable data) {
        for (ComponentBase component : components.values()) {
            component.logOutEvent(data);
            component.loginOutEvent(data);
        }
    }

    // ---- JS modules ----

    public AppFactory getIApfJs() {
        return this;
    }

    /** Keeps a native module that the H5 pages may call; there is no JS engine here to hand it to. */
    public void injectJsModule(Object module) {
        synchronized (jsModules) {
            jsModules.add(module);
        }
    }

    // ---- data providers ----

    public AppFactory getIApfData() {
        return this;
    }

    public IDataCenter getDataCenter() {
        return dataCenter;
    }
}
