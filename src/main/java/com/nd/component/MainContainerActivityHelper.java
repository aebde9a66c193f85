/*
 * Static helpers for the main tabbed container screen. They build the tab list from the page
 * configuration: each configured item is resolved into a page and given its text, icons and
 * default visibility, and a visibility override is then looked up in data-provider rows or in a
 * locally saved value. Other helpers match tabs or label views to an incoming page URI or page
 * name, request runtime permissions, and, once the message queue is idle after resume, start an
 * app update check, fire the open-tab event and start the script update and analytics on the
 * shared executor. Small UI utilities cover a text color selector, a drawable check, the screen
 * width and badge lookup by component id. The only mutable state is static: a refusal counter used
 * by the update-permission gate and a uid field.
 */
package com.nd.component;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.nd.android.common.update.AppUpdate;
import com.nd.android.common.update.DefaultAppUpdateListener;
import com.nd.component.mvc.data.ITabInfo;
import com.nd.component.utils.MainComponentTagsUtils;
import com.nd.component.utils.MainComponentUtils;
import com.nd.component.utils.OnPermissionResultListener;
import com.nd.component.utils.PerformUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.IBadget;
import com.nd.smartcan.appfactory.component.ILoginInfo;
import com.nd.smartcan.appfactory.dataProvider.outInterface.ICursor;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IListDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.webview.utils.JsCodeUpdateManager;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public final class MainContainerActivityHelper {

    private static final String TAG = "MainContainerActivityHelper";

    /**
     * Delay in milliseconds before the background update check starts. It is applied with
     * Thread.sleep, so it holds an executor thread for that whole time.
     */
    public static final long UPDATE_DELAY_TIME = 2000L;
    public static final long REQUEST_PERMISSION_DELAY_TIME = 5000;
    /**
     * Counts update checks refused by the permission gate in excuteUpdate. It is static, so it is
     * shared by every caller in the process, and it is reset to 0 after the sixth refusal.
     */
    private static int count = 0;
    @Deprecated
    private static String sUid;

    /**
     * Compared by exact string match against Build.VERSION.RELEASE, so only a release string of
     * exactly "9" matches.
     */
    public static final String ANDROID_P = "9";

    /**
     * A private constructor blocks instantiation, so every member is reached statically.
     */
    private MainContainerActivityHelper() {
    }

    /**
     * 打印机型与系统版本，字号原样返回
     *
     * @param fontSize 字号
     */
    public static float dealWithFontSize(float fontSize) {

        // Only logs the device model and OS release for diagnostics; the size passes through
        // unchanged, so 14f returns 14f.
        String model = Build.MODEL;
        LogHandler.d(TAG, "MODEL = " + model);

        String RELEASE = Build.VERSION.RELEASE;
        LogHandler.d(TAG, "RELEASE = " + RELEASE);

        return fontSize;
    }

    /**
     * Wraps getTabListFromConfig with the "items" group and fails fast. A null result (bad
     * arguments or missing config) and an empty list (every item skipped) both end in
     * IllegalArgumentException, so callers never receive an empty tab list.
     */
    public static ArrayList<TabItemInfo> getMainAcTabInfo(Context context, String pageId, String pageType) {
        ArrayList<TabItemInfo> mTabItemInfoList = new ArrayList<>();
        ArrayList<TabItemInfo> tabListFromConfig = MainContainerActivityHelper.getTabListFromConfig(
                context, pageId, "items", pageType);

        if (null != tabListFromConfig && tabListFromConfig.size() > 0) {
            mTabItemInfoList = tabListFromConfig;
        } else {
            throw new IllegalArgumentException(" 初始化的时候发现 tab项中配置的数据为空 ");
        }

        return mTabItemInfoList;
    }


    /**
     * Reads the items of groupProName from the page config for pageId and turns each into a
     * TabItemInfo, in config order. It returns null for a null context, a blank pageId or group,
     * or a missing config. Items whose page can't be resolved or has no class name are skipped, so
     * the list can be shorter than the group count or even empty.
     */
    public static ArrayList<TabItemInfo> getTabListFromConfig(Context context, String pageId, String groupProName, String pageType) {
        if (context == null) {
            return null;
        }

        if (pageId == null || TextUtils.isEmpty(pageId.trim())) {
            LogHandler.w(TAG, "  pageId 是空 返回 null");
            return null;
        }

        if (groupProName == null || TextUtils.isEmpty(groupProName.trim())) {
            LogHandler.w(TAG, "  groupProName 是空 返回 null");
            return null;
        }

        ArrayList<TabItemInfo> tabItemList = new ArrayList<>();

        // 获取配置文件信息
        IConfigBean iConfigBean = AppFactory.instance().getConfigManager().getPageConfigBean(pageId);

        if (iConfigBean == null) {
            LogHandler.w(TAG, "  tabConfigBean 是空 返回 null");
            return null;
        }

        // Providers are fetched once here and reused for every item's visibility lookup inside the
        // loop.
        final List<IListDataProvider> dataProviders = getDataProvider();
        int groupItemCount = iConfigBean.getGroupItemCount(groupProName);
        for (int i = 0; i < groupItemCount; i++) {

            TabItemInfo tabItemInfo;

            // A web-tab form of the page takes precedence; the plain "page" property is used only
            // when dealWithWebTab returns an empty string.
            String pageStr = MainComponentUtils.dealWithWebTab(iConfigBean, groupProName, i);
            if (TextUtils.isEmpty(pageStr)) {
                pageStr = iConfigBean.getProperty(groupProName, i, "page");
            }

            // Two URIs are built from the same page string. tabUrl keeps only the configured
            // params and becomes the item's current URL, used later for matching and visibility.
            // experiment additionally carries page_type_key and is used only to resolve the page.
            PageUri tabUrl = new PageUri(pageStr);
            final Map<String, Object> propertyMap = iConfigBean.getPropertyMap(groupProName, i, "param");
            final Map<String, String> map = MapHelper.cast(propertyMap);
            tabUrl.setParam(map);
            PageUri experiment = new PageUri(pageStr);
            Map<String, String> param = MapHelper.cast(iConfigBean.getPropertyMap(groupProName, i, "param"));

            //添加参数类型字段，表示是什么类型的页面，activity or fragment
            if("fragment".equals(pageType)){
                param.put("page_type_key", "fragment");
                Logger.i(TAG, "page_type_key = fragment");
            }
            else {
                param.put("page_type_key", "activity");
                Logger.i(TAG, "page_type_key = activity");
            }
            experiment.setParam(param);

            PageWrapper pageWrapper = AppFactory.instance().getPage(context, experiment);
            // A null wrapper means the URL can't be resolved; that item is logged and dropped
            // rather than failing the whole list.
            if (pageWrapper == null) {
                Logger.e(TAG, "请检查当前的tab.json 中页面url，去getPage的时候发现是null " + experiment);
                continue;
            }

            String sClassName = pageWrapper.getClassName();

            if (!TextUtils.isEmpty(sClassName)) {
                tabItemInfo = new TabItemInfo();
                // The flag is true only when the property is exactly "true", so "True" or a
                // missing value counts as false.
                tabItemInfo.setNotSwitchTab(Boolean.TRUE.toString().equals(iConfigBean
                        .getProperty(groupProName, i, "_not_switch_tab")));

                tabItemInfo.setShowName(iConfigBean.getProperty(groupProName, i, "text"));
                tabItemInfo.setNormalIconPath(iConfigBean.getProperty(groupProName, i, "image"));
                tabItemInfo.setPressIconPath(iConfigBean.getProperty(groupProName, i, "image_selected"));

                // Inverted: an item is visible by default unless hidden is exactly "true".
                tabItemInfo.setDefaultVisible(!Boolean.TRUE.toString().equals(iConfigBean.getProperty(
                        groupProName, i, "hidden")));
                tabItemInfo.setPageWrapper(pageWrapper);
                tabItemInfo.setCurrentUrl(tabUrl);
                // This may be null, which means neither a provider row nor a saved value says
                // anything about this tab.
                tabItemInfo.setOtherVisible(getTabOtherVisible(context, dataProviders, pageId, tabUrl));
                tabItemList.add(tabItemInfo);
            }
        }

        return tabItemList;
    }

    /**
     * Filter passed to the data center to find the providers whose rows can override tab
     * visibility.
     */
    private static final String OTHER_TAB_URI = "com.apf.main.tab.item.filter";

    /**
     * 获取提供Tab的Provider
     *
     * @return Provider列表
     */
    private static List<IListDataProvider> getDataProvider() {
        // Returns null when there is no data center. getTabOtherVisible treats a null or empty
        // list as having no rows and goes straight to its local fallback.
        final IDataCenter dataCenter = AppFactory.instance().getDataCenter();
        List<IListDataProvider> queryListProviderByFilter = null;
        if (dataCenter == null) {
            Logger.w(TAG, "getTabOtherVisible dataCenter is null");
        } else {
            queryListProviderByFilter = dataCenter
                    .queryListProviderByFilter(OTHER_TAB_URI);
        }
        return queryListProviderByFilter;
    }

    /**
     * Column names read from each provider cursor row.
     */
    private static final String MAIN_TAB_PACKAGE = "app_package";
    private static final String MAIN_TAB_VNAME = "app_version_name";
    private static final String MAIN_TAB_VCODE = "app_version_code";
    private static final String MAIN_TAB_URL = "main_tab_url";
    private static final String TAB_URL = "url";
    private static final String URL_PARAM = "paramters";
    private static final String TAB_HIDDEN = "hidden";
    private static final String MAIN_TAB_URL_PAGEID = "pageid";

    /**
     * 获取Main页签是否显示信息
     *
     * @param context            上下文
     * @param dataProviderList   所有的DataProvider提供者
     * @param pageId             json文件中配置的pageid
     * @param pageUri            url+param
     * @return 是否显示标示
     */
    private static Boolean getTabOtherVisible(Context context, List<IListDataProvider> dataProviderList, String pageId, PageUri pageUri) {
        // Tri-state result: TRUE or FALSE when a provider row or a saved value decides, and null
        // when nothing does. A blank pageId or a null URI returns null without reading anything.
        Boolean visible = null;
        if (TextUtils.isEmpty(pageId)) {
            Logger.w(TAG, "getTabOtherVisible pageId is null");
            return null;
        }
        if (pageUri == null) {
            Logger.w(TAG, "getTabOtherVisible pageUri is null");
            return null;
        }

        Logger.d(TAG, "pageId = " + pageId);

        // Current app identity. A provider row applies only when its package, version name and
        // version code all equal these after trimming, so rows written for another build are
        // ignored.
        String packageName = Tools.getPackageName(context);
        String versionName = Tools.getVersionName(context);
        String versionCode = String.valueOf(Tools.getVersionCode(context));

        if (dataProviderList == null || dataProviderList.size() <= 0) {
            Logger.w(TAG, "getTabOtherVisible dataProviderList is null");
        } else {
            // Labeled so a single match can stop both the cursor loop and the provider loop. The
            // first matching row across all providers wins, and later rows are never read.
            loop:
            for (IListDataProvider iListDataProvider : dataProviderList) {
                if (iListDataProvider != null) {
                    final ICursor query = iListDataProvider.query();

                    if (query != null) {
                        while (query.moveToNext()) {
                            // 三个条件需要同时满足
                            final String aPackage = query
                                    .getString(MAIN_TAB_PACKAGE);
                            final String vName = query
                                    .getString(MAIN_TAB_VNAME);
                            final String vCode = query
                                    .getString(MAIN_TAB_VCODE);

                            // trimStr maps null to "", so missing columns compare as empty strings
                            // instead of throwing.
                            final boolean condition = trimStr(aPackage)
                                    .equals(trimStr(packageName))
                                    && trimStr(vName).equals(
                                    trimStr(versionName))
                                    && trimStr(vCode).equals(
                                    trimStr(versionCode));
                            if (condition) {
                                final String mainTabUrl = query
                                        .getString(MAIN_TAB_URL);
                                final String tabUrl = query.getString(TAB_URL);
                                String paramStr = query.getString(URL_PARAM);
                                final String tabHidden = query.getString(TAB_HIDDEN);

                                Map proMap = null;
                                // Params are optional. On a JSON parse failure, proMap stays null
                                // and is passed to joinUrl as null.
                                paramStr = trimStr(paramStr);
                                if (!TextUtils.isEmpty(paramStr)) {
                                    try {
                                        proMap = JsonUtils.json2map(paramStr);
                                    } catch (IOException e) {
                                        Logger.e(TAG,
                                                "getTabOtherVisible json2map error , str = "
                                                        + paramStr);
                                    }
                                }

                                // The row's main_tab_url names the container page it targets
                                // through its pageid query parameter; rows aimed at other
                                // container pages are skipped.
                                final Map<String, String> param = ProtocolUtils
                                        .parseParam(trimStr(mainTabUrl));

                                if (param != null && param.size() > 0) {
                                    final String mainPageId = param
                                            .get(MAIN_TAB_URL_PAGEID);
                                    Logger.d(TAG,
                                            "getTabOtherVisible mainPageId = "
                                                    + mainPageId);
                                    if (!TextUtils.isEmpty(mainPageId)
                                            && mainPageId.equals(pageId)) {
                                        // Both sides are normalized to URL plus params through
                                        // joinUrl before comparing, so the configured tab and the
                                        // row must agree on both path and params.
                                        String into = PerformUtils.joinUrl(pageUri.getUrlWithOutParam(), pageUri.getParam());
                                        String main = PerformUtils.joinUrl(tabUrl, proMap);
                                        if (into.equals(main)) {
                                            try {
                                                // The column holds a hidden flag. parseBoolean gives
                                                // true only for "true" in any case; anything else,
                                                // including null, gives false. The value is flipped
                                                // into a visibility after the loops.
                                                visible = Boolean.parseBoolean(tabHidden);
                                            } catch (Exception e) {
                                                Logger.e(TAG,
                                                        "getTabOtherVisible hidden = "
                                                                + tabHidden);
                                            }
                                            // Ends both loops after the first row whose container
                                            // page and tab URL match.
                                            break loop;
                                        }
                                    }
                                }
                            } else {
                                Logger.w(TAG,
                                        "三个条件校验不一致, p_package=" + aPackage
                                                + ",a_package=" + packageName
                                                + "p_vname=" + vName
                                                + ",a_vname=" + versionName
                                                + ",p_vcode=" + vCode
                                                + ",a_vcode=" + versionCode);
                            }
                        }
                    }
                }
            }
        }
        // Only the provider value is negated here, so a hidden value of "true" becomes visible =
        // false.
        if (visible != null) {
            visible = !visible;
        } else {
            Logger.w(TAG, "getTabOtherVisible dataProviderList 中无设置" + pageUri.getUrlWithOutParam()+"的状态");
            //当无此page对应的配置时，读取本地保存值一次
            String keyStr = PerformUtils.saveTabVisibleKey(context) + PerformUtils.joinUrl(pageUri.getUrlWithOutParam(), pageUri.getParam());
            String visibleStr = "";
            try {
                SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context);
                visibleStr = sharedPreferencesUtil.getString(keyStr);
            } catch (Exception e) {
                Logger.w(TAG, "获取本地隐藏状态数据异常");
            }
            // An empty or missing saved string leaves visible null. A non-empty one is used as
            // stored, without the negation applied to provider values.
            if(!TextUtils.isEmpty(visibleStr)){
                try {
                    visible = Boolean.parseBoolean(visibleStr);
                } catch (Exception e) {
                    Logger.w(TAG, "getTabOtherVisible local visible = "  + visibleStr + ",Boolean.parseBoolean exception");
                }
            }
            Logger.d(TAG, "getTabOtherVisible local visible = "  + visibleStr + ",visible =" + visible);
        }
        return visible;
    }

    /**
     * Null and empty both map to ""; otherwise surrounding whitespace is removed, so " 1.0 "
     * becomes "1.0".
     */
    public static String trimStr(String str) {
        return TextUtils.isEmpty(str) ? "" : str.trim();
    }

    /**
     * Finds the item in the "tab" page config's groupName group whose page, rendered with its
     * params through parseMap2UriStr, equals page. It returns null for missing inputs, a missing
     * config or no match. Because the loop has no break, a later matching item that resolves
     * replaces an earlier one.
     */
    public static TabItemInfo getProMapFromConfig(Context context, String groupName, String page) {
        TabItemInfo tabItemInfo = null;
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(page)) {
            return null;
        }
        if (TextUtils.isEmpty(groupName)) {
            return null;
        }
        // 获取配置文件信息
        IConfigBean iConfigBean = AppFactory.instance().getConfigManager().getPageConfigBean("tab");

        if (iConfigBean == null) {
            return null;
        }

        int groupItemCount = iConfigBean.getGroupItemCount(groupName);
        for (int i = 0; i < groupItemCount; i++) {

            Map<String, Object> propertyMap = iConfigBean.getPropertyMap(groupName, i, "param");
            String configpage = MainComponentUtils.dealWithWebTab(iConfigBean, groupName, i);
            if (!TextUtils.isEmpty(configpage)) {
                configpage = MainComponentUtils.parseMap2UriStr(propertyMap, configpage);
            } else {
                configpage = MainComponentUtils.parseMap2UriStr(propertyMap, iConfigBean.getProperty(groupName, i, "page"));
            }

            // A leading "is_new" marker on the requested page is removed before comparing, so
            // "is_new" followed by a URI matches the same item as that URI alone.
            if (page.startsWith("is_new")) {
                page = page.replaceFirst("is_new", "");
            }
            if (TextUtils.equals(configpage, page)) {
                // Unlike getTabListFromConfig, this URI is built from the full string with its
                // params, no page_type_key is added, and otherVisible is left unset.
                PageUri tabUrl = new PageUri(configpage);
                PageWrapper pageWrapper = AppFactory.instance().getPage(context, tabUrl);
                if (pageWrapper == null) {
                    Logger.e(TAG, "请检查当前的tab.json 中页面url，去getPage的时候发现是null " + tabUrl);
                    continue;
                }
                String sClassName = pageWrapper.getClassName();
                if (!TextUtils.isEmpty(sClassName)) {
                    tabItemInfo = new TabItemInfo();
                    tabItemInfo.setNotSwitchTab(Boolean.TRUE.toString().equals(iConfigBean
                            .getProperty(groupName, i, "_not_switch_tab")));
                    tabItemInfo.setShowName(iConfigBean.getProperty(groupName, i, "text"));
                    tabItemInfo.setNormalIconPath(iConfigBean.getProperty(groupName, i, "image"));
                    tabItemInfo.setPressIconPath(iConfigBean.getProperty(groupName, i, "image_selected"));
                    tabItemInfo.setDefaultVisible(!Boolean.TRUE.toString().equals(iConfigBean.getProperty(
                            groupName, i, "hidden")));
                    tabItemInfo.setPageWrapper(pageWrapper);
                    tabItemInfo.setCurrentUrl(tabUrl);
                }

            }
        }

        return tabItemInfo;
    }

    /**
     * 获取需要执行出现时间的TabInfo 列表
     */
    public static List<TextView> getElementsList(PageUri pageUri, String pageName, Map<String, TextView> map, Map<PageUri, TextView> mapPageUri) {
        // Returns null when neither a valid URI nor a usable name and map are given; otherwise it
        // returns a list, which may be empty.
        List<TextView> list = null;
        if (pageUri != null && pageUri.isValid()) {
            // A valid URI takes precedence over the page name.
            list = getTVListByPageUri(pageUri, mapPageUri);
        } else {
            if (!TextUtils.isEmpty(pageName) && map != null && !map.isEmpty()) {
                TextView element = map.get(pageName);
                list = new ArrayList<>();
                if (element != null) {
                    list.add(element);
                }
            }
        }
        return list;
    }

    /**
     * 根据onepass跳转的url信息,获取需要执行出现时间的TabInfo 列表
     */
    public static List<TextView> getTVListByPageUri(PageUri pageUri, Map<PageUri, TextView> map) {
        List<TextView> tvList = new ArrayList<>();
        if (map != null && pageUri != null && pageUri.isValid()) {
            // Every key that matches through PageUri.equal is collected, so several views can come
            // back for one URI.
            for (PageUri currPageUri : map.keySet()) {
                if (pageUri.equal(currPageUri)) {
                    tvList.add(map.get(currPageUri));
                }
            }
        }
        return tvList;
    }

    /**
     * 获取需要执行动画的TabInfo 列表
     *
     * @param pageUri         根据onepass跳转的url信息
     * @param pageName        根据pageName
     * @param tabItemInfoList 当前配置的tab信息列表
     */
    public static List<TabItemInfo> getOpenAnimTabList(PageUri pageUri, String pageName, List<TabItemInfo> tabItemInfoList) {
        // Never returns null. URI matches take precedence; otherwise at most one item is found by
        // page name.
        List<TabItemInfo> openAnimTabList = new ArrayList<>();
        if (pageUri != null && pageUri.isValid()) {
            //优先使用url
            openAnimTabList = getTabItemInfoByPageUri(pageUri, tabItemInfoList);
        } else {
            TabItemInfo itemInfo = getTabItemInfoByPageName(pageName, tabItemInfoList);
            if (itemInfo != null) {
                openAnimTabList.add(itemInfo);
            }
        }
        return openAnimTabList;
    }

    /**
     * 根据pageName,获取需要执行动画的TabInfo 列表
     *
     * @param pageName        根据pageName
     * @param tabItemInfoList 当前配置的tab信息列表
     */
    public static TabItemInfo getTabItemInfoByPageName(String pageName, List<TabItemInfo> tabItemInfoList) {
        // Returns the first item whose current URL has a page name equal to pageName, or null when
        // there is none or the inputs are empty.
        if (!TextUtils.isEmpty(pageName) && tabItemInfoList != null && !tabItemInfoList.isEmpty()) {
            for (TabItemInfo tabItemInfo : tabItemInfoList) {
                if (tabItemInfo != null && tabItemInfo.getCurrentUrl() != null
                        && TextUtils.equals(tabItemInfo.getCurrentUrl().getPageName(), pageName)) {
                    return tabItemInfo;
                }
            }
        }
        return null;
    }

    /**
     * 根据onepass跳转的url信息,获取需要执行动画的TabInfo 列表
     */
    public static List<TabItemInfo> getTabItemInfoByPageUri(PageUri pageUri, List<TabItemInfo> list) {
        List<TabItemInfo> tabItemInfoList = new ArrayList<>();
        if (list != null && pageUri != null && pageUri.isValid()) {
            for (TabItemInfo tabItemInfo : list) {
                // Keeps every item whose current URL matches through PageUri.equal, in list order.
                // On bad input the result is an empty list rather than null.
                if (tabItemInfo != null && pageUri.equal(tabItemInfo.getCurrentUrl())) {
                    tabItemInfoList.add(tabItemInfo);
                }
            }
        }
        return tabItemInfoList;
    }

    /**
     * Returns null without requesting anything when an argument is missing or no permission is
     * named. Otherwise it returns the live subscription, which the caller can unsubscribe to drop
     * the result.
     */
    public static Subscription requestPermission(Context context, final OnPermissionResultListener listener, String... permission) {
        Subscription subscription = null;
        if (context == null || listener == null || permission == null || permission.length == 0) {
            Logger.e(TAG, "参数错误 ， 退出权限请求");
            return null;
        }
        // With RxPermissions, request() emits one combined result, which is true only if every
        // listed permission is granted.
        subscription = RxPermissions.getInstance(context.getApplicationContext())
                .request(permission)
                .subscribe(
                        new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (listener != null) {
                                    if (granted) {
                                        listener.onSuccess();
                                    } else {
                                        listener.onFail();
                                    }
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            // Errors are only logged; in that case the listener receives neither
                            // onSuccess nor onFail.
                            @Override
                            public void call(Throwable throwable) {
                                Logger.e(TAG, "requestPermission fail " + throwable.getMessage());
                            }
                        }
                );
        return subscription;
    }

    /**
     * Returns null for a null or empty input. Otherwise it returns the non-null URIs in order,
     * which can still be an empty list.
     */
    public static List<PageUri> getPageUriList(List<ITabInfo> itemInfoList) {
        List<PageUri> pageUriList = null;
        if (itemInfoList != null && !itemInfoList.isEmpty()) {
            pageUriList = new ArrayList<>();
            for (ITabInfo tabItemInfo : itemInfoList) {
                if (tabItemInfo != null && tabItemInfo.getPageUri() != null) {
                    pageUriList.add(tabItemInfo.getPageUri());
                }
            }
        }
        return pageUriList;
    }

    /**
     * The idle handler runs once the current thread's queue has no pending messages, that is,
     * after work already queued. This must be called on a thread with a Looper, normally the main
     * thread.
     */
    public static void dealWithAfterOnResume(final Activity context, final List<ITabInfo> mTabItemInfoList, final boolean mIsUseDataAnalytics, final String pageName) {
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                beginCheckUpdateInThread();        //检测更新
                // Runs on the looper thread itself, while the update check and the light update
                // hand their work to the shared executor.
                sendOpenTabEvent(context, mTabItemInfoList);
                beginLightUpdate(context, mIsUseDataAnalytics, pageName);
                // Returning false removes the idle handler, so the three tasks run once per call.
                return false;
            }
        });
    }

    /**
     * Sleeps UPDATE_DELAY_TIME on an executor thread, then starts the gray update check with a
     * default listener on the application context and the uid from getUid. If the sleep is
     * interrupted, the check is skipped and only logged.
     */
    private static void beginCheckUpdateInThread() {
        //检查更新
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(UPDATE_DELAY_TIME);
                    final Context appContext = AppFactory.instance().getApplicationContext();
                    AppUpdate.instance().beginCheckGrayUpdate(appContext,
                            new DefaultAppUpdateListener(appContext, false),
                            false, false,
                            MainContainerActivity.class.getName(),
                            MainContainerActivityHelper.getUid());
                } catch (InterruptedException e) {
                    Logger.w(TAG, "自动检查更新时发生异常：" + e.getMessage());
                }
            }
        });
    }

    /**
     * 检测是否在创建完成后立即执行检查升级操作。
     *
     * @param context
     * @param haveInitPermission 是否已经初始化
     * @return true 进行升级操作， false 不立即进行升级操作
     */
    private static boolean excuteUpdate(Activity context, boolean haveInitPermission) {
        // The stored flag can only raise the argument to true, never lower it.
        if (!haveInitPermission) {
            haveInitPermission = MainComponentUtils
                    .getBooleanFromStorage(context, "have_init_permission");
        }
        String version = Build.VERSION.RELEASE;
        Logger.d(TAG, "是否已经初始化 haveInitPermission = " + haveInitPermission + ", 当前手机版本 = " + version);
        //无sd卡权限不执行升级
        if ((version.equals(ANDROID_P) && !haveInitPermission)
                || (Build.VERSION.SDK_INT >= 23 && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

            // Each refusal bumps the static counter. On the sixth (count 6 > 5),
            // have_init_permission is stored as true and the counter goes back to 0, so later
            // calls no longer refuse for the Android 9 check alone; the storage permission check
            // still applies.
            count++;
            Logger.d(TAG, "excuteUpdate 执行return的次数 = " + count);
            if (count > 5) {
                MainComponentUtils.writeBooleanToStorage(context, "have_init_permission", true);
                count = 0;
            }
            return false;
        }

        return true;
    }

    private static void sendOpenTabEvent(Context context, List<ITabInfo> mTabItemInfoList) {
        //C++_触发actionbar上tab页面
        List<PageUri> pageUriList = getPageUriList(mTabItemInfoList);
        // param stays null when no tab has a URI, and the event is still triggered with null.
        MapScriptable param = null;
        if (pageUriList != null && !pageUriList.isEmpty()) {
            param = new MapScriptable();
            param.put("key_event_send_open_tab_activity_param_pageuri", pageUriList);
        }
        AppFactory.instance().triggerEvent(context, "event_send_open_tab_activity", param);
    }

    /**
     * Counts new tabs on the shared executor and posts the result to handler after 200 ms with
     * what = SEND_NEW_TAB_COUNT. message.obj holds new_tab_num and show_red_msg: 3 new tabs gives
     * 3 and true, and 0 gives 0 and false. Any exception is logged and no message is sent.
     */
    private static void sendRedNumMessage(final Activity context, final int SEND_NEW_TAB_COUNT, final Handler handler) {
        // 在线程池中异步获取新tab数量，再通过handler发送消息
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                MapScriptable table = new MapScriptable();
                try {
                    int count = MainComponentTagsUtils.getNewCountFromMore(context);
                    table.put("new_tab_num", count);
                    table.put("show_red_msg", count > 0);
                    final Message message = new Message();
                    message.what = SEND_NEW_TAB_COUNT;
                    message.obj = table;
                    handler.sendMessageDelayed(message, 200);
                } catch (Exception e) {
                    Logger.w(TAG, "trigger event for new tab count fail!");
                }
            }
        });
    }

    /**
     * Runs on the shared executor: it starts the JS code update check, then, when analytics is on,
     * sends onPageStart for pageName followed by onresume.
     */
    private static void beginLightUpdate(final Activity context, final boolean mIsUseDataAnalytics, final String pageName) {
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                JsCodeUpdateManager.getInstance().setCheckUpdateTime(1440);
                JsCodeUpdateManager.getInstance().beginCheckUpdate();
                if (mIsUseDataAnalytics) {
                    // C++_点击事件统计
                    // C++_统计页面
                    MainComponentUtils.sentDataAnalyticsEvent(context, "onPageStart", pageName);
                    MainComponentUtils.sentDataAnalyticsEvent(context, "onresume", null);
                }
            }
        });
    }

    /**
     * 创建字体颜色选择器
     *
     * @param normal
     * @param pressed =
     * @return
     */
    public static ColorStateList createColorStateList(int normal, int pressed) {
        // ColorStateList uses the color of the first state set that matches, so order matters.
        // Pressed wins, a disabled view also gets the pressed color, and the empty set matches
        // everything else; an enabled, unpressed view therefore gets normal.
        int[] colors = new int[]{pressed, pressed, normal};
        int[][] states = new int[3][];
        states[0] = new int[]{android.R.attr.state_pressed};//注意：这里pressed一定要放在状态集合的第一个元素位置。
        states[1] = new int[]{-android.R.attr.state_enabled};// 无效状态 ,不设置会导致最后一个状态生效。
        states[2] = new int[]{};// 默认状态

        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
    }

    public static boolean isDrawableResValid(Context context, int resid) {
        boolean drawableResValid = false;
        // Non-positive ids and a null context return false without a lookup. A missing resource
        // throws NotFoundException, which is caught and logged, leaving false.
        if (resid > 0 && context != null) {
            try {
                Drawable drawable = context.getResources().getDrawable(resid);
                if (drawable != null) {
                    drawableResValid = true;
                } else {
                    drawableResValid = false;
                }
            } catch (Resources.NotFoundException e) {
                Logger.w(TAG, "found no drawable with id:" + resid);
            }
        }

        return drawableResValid;
    }

    public static int getScreenWidth(Activity activity) {

        DisplayMetrics dm = new DisplayMetrics();
        // Width in pixels of the default display, as reported through the activity's window
        // manager; activity must be non-null.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        return dm.widthPixels;
    }


    public static IBadget getIBadgetByComId(String comId) {
        IBadget iBadget = null;
        // instanceof is false for null, so an unknown component id yields null rather than
        // throwing; a component that doesn't implement IBadget also yields null.
        ComponentBase component = AppFactory.instance().getComponent(comId);
        boolean isOk = component instanceof IBadget;
        LogHandler.i(TAG, "通过组件ID " + comId + " 获取组件，并判断当前组件是否是 IBadget 是否= " + isOk);
        if (isOk) {
            iBadget = (IBadget) component;
        }
        return iBadget;
    }

    public static IBadget getIBadgetByPageUri(PageUri pageUri) {
        IBadget iBadge = null;
        if (pageUri != null) {
            // The badge is looked up by using the URI's plugin part as the component id.
            String plugin = pageUri.getPlugin();
            iBadge = getIBadgetByComId(plugin);

        }
        return iBadge;
    }

    static void setUid(String uid) {
        sUid = uid;
    }

    static String getUid() {
        String uid = null;
        // Reads the uid from the component registered under this id when it implements ILoginInfo;
        // otherwise the result is null, and that null is what the update check receives.
        ComponentBase component = AppFactory.instance().getComponent("KEY_APP_FACTORY_SystemEventCom_ID");
        if (component instanceof ILoginInfo) {
            uid = ((ILoginInfo)component).getUid();
        }
        return uid;
    }
}
