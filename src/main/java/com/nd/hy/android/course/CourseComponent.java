/*
 * Plugs the course module into the app-factory component system, answering lifecycle, page and
 * event calls and mostly handing them to CourseLaunchUtil. onInit sets up the shared context
 * helper, keeps this instance in a static field and registers a lazy readiness stream. When that
 * stream is subscribed, it runs the course launch setup on an IO thread and reports true on the
 * main thread. The class also listens for configuration changes so it can reapply the resource
 * language. It answers one event directly, which asks whether the current user may reply.
 */
package com.nd.hy.android.course;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.nd.ele.android.view.base.lazy.LazyInitManager;
import com.nd.hy.android.course.fragment.CourseDownloadFragment;
import com.nd.hy.android.course.fragment.CourseInfoFragment;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.util.AppContextUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class CourseComponent extends ComponentBase implements ComponentCallbacks {

    /**
     * Read by ready() at subscription time and set in onInit, so a subscription made before onInit
     * passes null to CourseLaunchUtil.onInit.
     */
    private static ComponentBase mComponentBase;

    @Override
    public void onInit() {
        Log.e("ABC", "课程组件 初始化 onInit()");
        Context context = getContext();
        AppContextUtil.init(context);
        AppContextUtil.setIsReady(true);

        // Set before the stream is handed over, because subscribing to that stream reads this
        // field.
        mComponentBase = this;
        LazyInitManager.putReadyObservable(CourseLaunchUtil.KEY_E_COURSE_CHANNEL_NAME, ready());
        if (context != null) {
            context.registerComponentCallbacks(this);
        }
    }

    @Override
    public void onDestroy() {
        CourseLaunchUtil.destroyinitECourse();
        Context context = AppContextUtil.getContext();
        if (context!=null){
            context.unregisterComponentCallbacks(this);
        }
    }

    @Override
    public void afterInit() {

    }

    @Override
    public MapScriptable receiveEvent(SmcContext smcContext, String methodID, MapScriptable bundle) {
        // Every event is forwarded first, including the reply check below, which then builds its
        // own answer.
        CourseLaunchUtil.receiveEvent(smcContext.getContext(), methodID, bundle);

        //检查当前用户是否可以回复
        if ("business_course_isUserCanRepley".equalsIgnoreCase(methodID)) {
            // The answer uses the key isCanReplay. If replying is refused and a tip exists, the
            // tip is also toasted; false with an empty tip returns the map silently. Any other
            // methodID returns null.
            boolean isCanRepley = CourseInfoFragment.isQaCanReply();
            String tip = CourseInfoFragment.getUnLearnTip();
            MapScriptable params = new MapScriptable();
            params.put("isCanReplay", isCanRepley);
            if (!isCanRepley && !TextUtils.isEmpty(tip)) {
                ToastUtil.showShort(tip);
            }
            return params;
        }
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        CourseLaunchUtil.goPage(context, pageUri);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return CourseLaunchUtil.getPage(context, pageUri, this);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    public static Observable<Boolean> ready() {
        // defer makes CourseLaunchUtil.onInit run on each subscription, not when ready() is
        // called.
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                CourseLaunchUtil.onInit(mComponentBase);
                return Observable.just(true);
            }
        }).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the app's accept-language to the resource configuration so text follows the
        // locale after a configuration change.
        ConfigUtils.updateResConfig(AppContextUtils.getContext(), ClientResourceUtils.getAppMafAcceptLanguage());
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public Fragment getFragment(Context context, PageUri page) {
        Fragment fragment = null;
        String pageId = page.getPageName();
        // The match ignores case, so courseDownload and CourseDownload both build a new
        // CourseDownloadFragment; other pages use the base lookup.
        if ("courseDownload".equalsIgnoreCase(pageId)) {
            fragment = new CourseDownloadFragment();
        } else {
            fragment = super.getFragment(context, page);
        }
        return fragment;
    }

}
