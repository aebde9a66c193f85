/*
 * Static entry point that configures, starts and stops an APM SDK and toggles its monitors. Each
 * setter writes into one shared builder, rebuilds plutoApmConfig and, once a state exists, pushes
 * the new config into the loader bridge. start() records the Application, creates the bridge,
 * registers the lifecycle detector and asks the current state to look up a QcLoaderManager,
 * passing a main-looper handler. The INIT_SDK_CORE message on that handler stores the manager and
 * runs runCore(), which starts the loader, moves to the running state and installs the upload
 * worker. stop() tears this down through the state's stop observable and clears pending handler
 * messages.
 */
package com.nd.pluto.apm;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import com.nd.apm.MafLog;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.Strategy;
import com.nd.apm.collect.IApmDns;
import com.nd.apm.utils.RxSchedulers;
import com.nd.pluto.apm.lifecycle.LifecycleDetector;
import com.nd.pluto.apm.loader.Role;
import com.nd.pluto.apm.net.resp.QueryStateResp;
import com.nd.pluto.apm.state.ApmState;
import com.nd.pluto.apm.state.IdleState;
import com.nd.pluto.apm.state.RunningState;
import com.nd.sdp.imapp.fix.Hack;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * @Description: PlutoApm的入口
 */
public class PlutoApm {
    /**
     * Set in start() and read later by the handler, stop() and the monitor toggles; it stays null
     * until start() gets past its early returns.
     */
    private static Application application;
    /**
     * Accumulates every setter's value, so settings made before start() are all present when
     * start() builds the config.
     */
    static PlutoApmConfig.Builder plutoApmConfigBuild;
    static PlutoApmConfig plutoApmConfig;
    /**
     * Created once, from the config built during the first start(); later setter changes reach it
     * only through updatePlutoApmConfig in syncConfig().
     */
    private static PlutoApmLoaderBridge loaderBridge;
    private static LifecycleDetector lifecycleDetector;
    private static QcLoaderManager qcLoaderManager = null;
    /**
     * Null until the first start(), which makes it a fresh IdleState; runCore() moves it to
     * runningState and a successful stop() to idleState.
     */
    private static ApmState currentState = null;
    private static ApmState runningState = new RunningState();
    private static ApmState idleState = new IdleState();
    /**
     * Message code the handler reacts to; its msg.obj is cast to QcLoaderManager.
     */
    private static final int INIT_SDK_CORE = 1;
    private static PlutoHandler handler = null;

    /**
     * Private, so the class is used only through its static members; Boolean.FALSE unboxes to
     * false, so the print never runs.
     */
    private PlutoApm() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 设置唯一标识，APM SDK在不同安装间将据此区分不同的用户。
     *
     * @param uid 唯一标识（如用户UID/登录账号等）
     */
    public static void setUniqueID(@NonNull String uid) {
        // Same pattern in every setter: change the builder, rebuild the whole config from all
        // values set so far, then sync. Before start() syncConfig() does nothing, so the value
        // only waits in the builder.
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.uid(uid);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }

    /**
     * 设置远端服务器的地址信息，用于区分不同的应用服务器地址
     *
     * @param server 服务器地址
     */
    public static void setServer(@NonNull String server) {
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.server(server);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }

    /**
     * 设置debug模式
     *
     * @param debug true-打开debug模式
     */
    public static void setDebug(boolean debug) {
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.setDebug(debug);
        plutoApmConfig = plutoApmConfigBuild.build();
        // Applied to logging at once, whether or not the SDK has started.
        MafLog.setDebug(debug);
        syncConfig();
    }

    /**
     * 设置应用的appId
     *
     * @param appid 应用id
     */
    @Deprecated
    public static void setAppID(String appid) {
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.appid(appid);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }

    /**
     * 设置移动同步
     *
     * @param mobileSync 是否允许移动网络同步
     */
    public static void setMobileSync(boolean mobileSync) {
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.isMobileSync(mobileSync);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }

    /**
     * 配置主动上报DNS信息，IApmDns由外部提供
     *
     * @param dns IApmDns接口
     */
    public static void setReportDns(IApmDns dns) {
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.dns(dns);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }

    /**
     * 设置卡顿打点时间
     *
     * @param millis 时间
     */
    public static void setBlockThreshold(long millis) {
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.blockThreshold(millis);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }

    /**
     * 自定义数据库SQL执行警告时限
     *
     * @param millis 时限（毫秒）
     */
    public static void setDatabaseExecuteLimitMillis(long millis) {
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.databaseExecuteLimitMillis(millis);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }

    /**
     * 设置{@link java.net.HttpURLConnection} 是否需要埋点
     *
     * @param enable true:使能埋点  false:不使能埋点
     */
    public static void setUrlConnectionEnable(boolean enable) {
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.urlConnectionEnable(enable);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }

    /**
     * 设置{@link org.apache.http.client.HttpClient} 是否需要埋点
     *
     * @param enable true:使能埋点  false:不使能埋点
     */
    public static void setHttpClientEnable(boolean enable) {
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.httpClientEnable(enable);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }

    /**
     * 设置{@code OkHttpClient} 是否需要埋点
     *
     * @param enable true:使能埋点  false:不使能埋点
     */
    public static void setOkHttpEnable(boolean enable) {
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.okHttpEnable(enable);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }

    /**
     * 启动APM SDK服务
     *
     * <p><strong> 只有调用本接口才可以启动APM SDK</strong></p>
     *
     * @param context 上下文，不能为空
     */
    public static void start(@NonNull Context context) {
        // registerActivityLifecycleCallbacks exists only from API 14, so older devices return
        // before any state is touched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            MafLog.error("Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH");
            return;
        }
        if (context == null) {
            MafLog.log("PlutoApm start -> context is null...");
            return;
        }
        // Kept in a static field because the core is started later from the handler, which has no
        // context of its own.
        application = (Application) context.getApplicationContext();
        if (currentState == null) {
            currentState = new IdleState();
        }
        checkPlutoApmConfigBuild();
        // Rebuilt here so settings made before start() are included even though their syncConfig()
        // calls did nothing.
        plutoApmConfig = plutoApmConfigBuild.build();
        if (loaderBridge == null) {
            loaderBridge = new PlutoApmLoaderBridge(plutoApmConfig);
        }
        // The activities are followed from here, as the core loads later: a foreground that comes
        // meanwhile is kept for the worker that runCore() gives. Guards against registering
        // lifecycle callbacks twice when start() is called again without stop().
        if (lifecycleDetector == null) {
            lifecycleDetector = new LifecycleDetector(application, loaderBridge, null);
            application.registerActivityLifecycleCallbacks(lifecycleDetector);
        }

        //主线程start 放异步
        if (Looper.getMainLooper() == Looper.myLooper()) {
            currentState.findQcManagerByAsync(INIT_SDK_CORE, getPlutoHandler()).start();
        } else {
            currentState.findQcManagerBySync(INIT_SDK_CORE, getPlutoHandler());
        }
    }

    /**
     * 当pluto是android api 14启动的时候,使用的方法
     *
     * @param context
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private static void runCore(@NonNull Context context) {
        // Uses the manager the handler just stored; if none was stored, getQcLoaderManager() makes
        // a default one.
        getQcLoaderManager().startLoader(context, loaderBridge);
        // Switched only after the core has loaded, so syncConfig() before this point goes through
        // the earlier state; the worker checks the server through this one.
        currentState = runningState;
        lifecycleDetector.setWorker(new LifecycleDetector.IWorker() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onUpload(final Context context, final PlutoApmLoaderBridge bridge, final Strategy strategy) {
                    // The server check runs on the multi-thread scheduler and its result is
                    // handled on the main thread; disabled data types are applied before sync()
                    // runs for this upload.
                    currentState.checkSystem(context, plutoApmConfig)
                            .subscribeOn(RxSchedulers.getMultiSchedulers())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<QueryStateResp>() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(Hack.class);
                                    }
                                }

                                @Override
                                public void call(QueryStateResp queryStateResp) {
                                    getQcLoaderManager().systemCheck(context, bridge, queryStateResp.getData().getDisabled_data_type());
                                    getQcLoaderManager().sync(context, bridge, strategy);
                                }
                            }, new Action1<Throwable>() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(Hack.class);
                                    }
                                }

                                @Override
                                public void call(Throwable throwable) {
                                    // A failed check is only logged, so no systemCheck or sync
                                    // happens for that upload; a null throwable logs an empty
                                    // message.
                                    MafLog.error("onUpload" + (throwable != null ? throwable.getMessage() : ""));
                                }
                            });
                }
            });
    }

    /**
     * 停止APM SDK服务
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void stop() {
        // If start() never set a state, the stop observable is skipped, but pending handler
        // messages are still cleared below.
        if (currentState != null) {
            currentState.stop().subscribe(new Action1<Void>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void call(Void aVoid) {
                    // Without an Application there is nothing to unregister, and the manager is
                    // not stopped.
                    if (application != null) {
                        if (lifecycleDetector != null) {
                            application.unregisterActivityLifecycleCallbacks(lifecycleDetector);
                            lifecycleDetector.destroy();
                        }

                        // Cleared so a later start() registers a new detector instead of skipping
                        // registration.
                        lifecycleDetector = null;
                        getQcLoaderManager().stop(application);
                    }
                    // Reached only on success; on error the callback is empty, so the detector
                    // stays registered and the state is unchanged.
                    currentState = idleState;
                }
            }, new Action1<Throwable>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void call(Throwable throwable) {
                }
            });
        }
        // Drops any INIT_SDK_CORE still queued, so a core lookup that finishes after stop() does
        // not run runCore().
        removePlutoHandler();
    }

    /**
     * Created lazily on the main looper, so handleMessage and runCore() run on the main thread
     * whichever thread posted the message.
     */
    private static Handler getPlutoHandler() {
        if (handler == null) {
            handler = new PlutoHandler(Looper.getMainLooper());
        }

        return handler;
    }

    private static void removePlutoHandler() {
        // A null token removes every callback and message on this handler; it creates the handler
        // first if none exists yet.
        getPlutoHandler().removeCallbacksAndMessages(null);
    }

    /**
     * 通过该接口来关闭卡顿打点功能
     */
    public static void disableBlockMonitor() {
        // Each toggle passes Role.USER with the stored application and bridge; before start() both
        // are still null and are passed as such.
        getQcLoaderManager().disableBlock(application, loaderBridge, Role.USER);
    }

    /**
     * 通过该接口来开启卡顿打点功能
     */
    public static void enableBlockMonitor() {
        getQcLoaderManager().enableBlock(application, loaderBridge, Role.USER);
    }

    /**
     * 关闭加载耗时打点功能
     */
    public static void disableLoadCostMonitor() {
        getQcLoaderManager().disableLoadCost(application, loaderBridge, Role.USER);
    }

    /**
     * 开启加载耗时打点功能
     */
    public static void enableLoadCostMonitor() {
        getQcLoaderManager().enableLoadCost(application, loaderBridge, Role.USER);
    }

    /**
     * 关闭网络打点功能
     */
    public static void disableNetworkMonitor() {
        getQcLoaderManager().disableNetwork(application, loaderBridge, Role.USER);
    }

    /**
     * 开启网络打点功能
     */
    public static void enableNetworkMonitor() {
        getQcLoaderManager().enableNetwork(application, loaderBridge, Role.USER);
    }

    /**
     * 关闭Crash打点功能
     */
    public static void disableCrashMonitor() {
        getQcLoaderManager().disableCrash(application, loaderBridge, Role.USER);
    }

    /**
     * 开启Crash打点功能
     */
    public static void enableCrashMonitor() {
        getQcLoaderManager().enableCrash(application, loaderBridge, Role.USER);
    }

    /**
     * Static nested class, so it holds no outer instance and reaches state only through PlutoApm's
     * static fields.
     */
    static class PlutoHandler extends Handler {
        public PlutoHandler(Looper mainLooper) {
            super(mainLooper);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only INIT_SDK_CORE is acted on; any other code is ignored.
            switch (msg.what) {
                case INIT_SDK_CORE:
                    // Stored before runCore() because runCore() and its worker read the manager
                    // through getQcLoaderManager().
                    PlutoApm.setQcLoaderManager((QcLoaderManager) msg.obj);
                    runCore(application);
                    break;
            }
        }


    }

    /**
     * The only place where a manager found by the lookup replaces the current one, including a
     * default made earlier by getQcLoaderManager().
     */
    private static void setQcLoaderManager(QcLoaderManager instance) {
        qcLoaderManager = instance;
    }

    /**
     * If a toggle or stop() runs before the handler delivers a manager, a default one is created
     * here and replaced later on delivery.
     */
    private static QcLoaderManager getQcLoaderManager() {
        if (qcLoaderManager == null) {
            qcLoaderManager = new QcLoaderManager();
        }
        return qcLoaderManager;
    }

    /**
     * Lazy creation lets setters called before start() and start() itself share one builder.
     */
    private static void checkPlutoApmConfigBuild() {
        if (plutoApmConfigBuild == null) {
            plutoApmConfigBuild = new PlutoApmConfig.Builder();
        }
    }

    /**
     * 同步配置，将当前配置更新到加载桥接
     */
    private static void syncConfig() {
        // Skipped before the first start(); start() then builds the bridge from the current config
        // instead.
        if (currentState != null) {
            currentState.syncConfig().subscribe(new Action1<Void>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void call(Void aVoid) {
                    // Reads the static field when the callback fires, so the bridge gets the
                    // newest config even if another setter ran in between.
                    loaderBridge.updatePlutoApmConfig(plutoApmConfig);
                }
            }, new Action1<Throwable>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                // Errors are ignored, so the bridge keeps its previous config.
                @Override
                public void call(Throwable throwable) {
                }
            });
        }
    }
}
