/*
 * Acts as the appraise component inside the app factory framework. onInit prepares configuration
 * from this component's id, loads Environment from the component's service bean and registers two
 * events, and afterInit then starts the server time service. goPage and goPageForResult both wait
 * for ConfigCenterHelper's callback. If assessment is viable, they route on the page name to
 * comment or appraisal list activities. Otherwise they open ViableAppraiseActivity. Both
 * receiveEvent overloads try a fresh EventHandler first and fall back to the base class when it
 * returns null.
 */
package com.nd.sdp.android.appraise;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.appraise.activity.AppraisalActivity;
import com.nd.sdp.android.appraise.activity.TestActivity;
import com.nd.sdp.android.appraise.activity.ViableAppraiseActivity;
import com.nd.sdp.android.appraise.config.ConfigCenterHelper;
import com.nd.sdp.android.appraise.fragment.AppraisalContainerFragment;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.utils.Environment;
import com.nd.sdp.android.appraise.utils.EventHandler;
import com.nd.sdp.android.appraise.utils.IntentUtils;
import com.nd.sdp.android.appraise.utils.SdpConfigUtil;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.frame.util.AppContextUtils;

public class AppraiseComponent extends ComponentBase {
    public static final String TAG = "AppraiseComponent";

    /**
     * 新框架point分割
     */
    public static final String COMPONENT_ID = "com.nd.sdp.component.elearning-appraise-pro";

    /**
     * 老框架冒号分割
     */
    public static final String COMPONENT_ID_COLON = "com.nd.sdp.component:elearning-appraise-pro";

    public AppraiseComponent() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 组件初始化，可以做一些不需要用户数据（不需要用户登录）的初始化工作。
     */
    @Override
    public void onInit() {
        // Both this call and initEnvironment key their setup on getId(), and both run before the
        // events below are registered.
        SdpConfigUtil.init(getId());
        initEnvironment();
        // Registers the event with this component's id as the receiver, using the same string for
        // the event name and the handler name.
        AppFactory.instance().getIApfEvent().registerEvent(getContext(),
                                                           "APPRAISE_PRO_EVENT_HAVE_BEEN_COMMENTED",
                                                           getId(),
                                                           "APPRAISE_PRO_EVENT_HAVE_BEEN_COMMENTED",
                                                           true);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "APPRAISE_EVENT_NESTED_WJT", getId(),
                                                           "APPRAISE_EVENT_NESTED_WJT", true);
    }

    /**
     * 组件初始化后执行
     */
    @Override
    public void afterInit() {
        // Uses the application-wide context from AppContextUtils rather than the component's own
        // context.
        IntentUtils.startServerTimeService(AppContextUtils.getContext());
    }

    /**
     * 组件销毁
     */
    @Override
    public void onDestroy() {

    }

    /**
     * 停留在组件内的页面
     */
    @Override
    public void goPage(final Context context, final PageUri page) {
        // Navigation happens only inside the callback. When assessment is not viable, the
        // requested page is never opened. isUserAssessmentLimit is not used here.
        ConfigCenterHelper.INSTANCE().getConfig(new ConfigCenterHelper.Callback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onAssessmentViableAndLimit(boolean isAssessmentViable, boolean isUserAssessmentLimit) {
                if (isAssessmentViable) {
                    doGoPage(context, page);
                } else {
                    ViableAppraiseActivity.start(context);
                }
            }
        });
    }

    /**
     * Parameters are read URL-decoded. Empty objectId and objectName become "", but bizId is
     * passed on as returned.
     */
    private void doGoPage(Context context, PageUri page) {
        String pageName = page.getPageName();
        String bizId = page.getParamHaveURLDecoder("biz_id");
        String objectId = page.getParamHaveURLDecoder("object_id");
        String objectName = page.getParamHaveURLDecoder("object_name");
        String strShowAppraise = page.getParamHaveURLDecoder("show_appraise_entrance");
        // 未传入时默认值为false
        boolean showAppraiseEntrance = false;
        if (!TextUtils.isEmpty(strShowAppraise)) {
            showAppraiseEntrance = Boolean.valueOf(strShowAppraise);
        }

        if (TextUtils.isEmpty(objectId)) { objectId = ""; }
        if (TextUtils.isEmpty(objectName)) { objectName = ""; }

        // The comment page gets false and freshly created, empty Item and Tmp objects instead of
        // an existing appraisal.
        if ("comment".equals(pageName)) {
            IntentUtils.startCommentActivity(context,
                                             bizId,
                                             objectId,
                                             objectName,
                                             false,
                                             new AppraisalList.Item(),
                                             new AppraisalList.Tmp());
        } else if ("others".equals(pageName)) { // 全部评论
            // Container type 0. This is the only branch that passes objectName and
            // showAppraiseEntrance to the builder.
            AppraisalActivity.launch(context,
                                     new AppraisalContainerFragment.Config.Builder()
                                             .setBizId(bizId)
                                             .setObjectId(objectId)
                                             .setShowAppraiseEntrance(showAppraiseEntrance)
                                             .setObjectName(objectName)
                                             .setContainerType(0).build());
        } else if ("mine".equals(pageName)) { // 我评论的
            // Container type 1 takes only the business and object ids.
            AppraisalActivity.launch(context,
                                     new AppraisalContainerFragment.Config.Builder()
                                             .setBizId(bizId)
                                             .setObjectId(objectId)
                                             .setContainerType(1)
                                             .build());
        } else if ("forme".equals(pageName)) {// 评论我的
            // Container type 2 takes only the business and object ids.
            AppraisalActivity.launch(context,
                                     new AppraisalContainerFragment.Config.Builder()
                                             .setBizId(bizId)
                                             .setObjectId(objectId)
                                             .setContainerType(2)
                                             .build());
        } else if ("others_wjt".equalsIgnoreCase(pageName)) {
            // Unlike the other names, this one is matched ignoring case, so "OTHERS_WJT" also
            // opens container type 3.
            AppraisalActivity.launch(context,
                                     new AppraisalContainerFragment.Config.Builder()
                                             .setBizId(bizId)
                                             .setObjectId(objectId)
                                             .setContainerType(3)
                                             .build());
        } else {
            // Any other page name throws from inside the config callback, not from the goPage call
            // itself.
            throw new IllegalStateException("无法识别该页面：" + pageName);
        }
    }

    /**
     * 有ID的页面
     */
    @Override
    public PageWrapper getPage(Context context, PageUri page) {

        // Only the "test" page gets a wrapper. Every other name returns null.
        PageWrapper pageWrapper = null;
        if ("test".equals(page.getPageName())) {
            pageWrapper = new PageWrapper(TestActivity.class.getName(), page);
        }

        return pageWrapper;
    }

    @Override
    public void goPageForResult(final PageUri page, final ICallBackListener callBackListener) {
        // With a null page or listener it returns at once, without asking the config center.
        if (page == null || callBackListener == null ) {
            return;
        }
        ConfigCenterHelper.INSTANCE().getConfig(new ConfigCenterHelper.Callback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onAssessmentViableAndLimit(boolean isAssessmentViable, boolean isUserAssessmentLimit) {
                if (isAssessmentViable) {
                    doGoPageForResult(page, callBackListener);
                } else {
                    // The fallback page opens on the activity context that the listener supplies.
                    ViableAppraiseActivity.start(callBackListener.getActivityContext());
                }
            }
        });
    }

    /**
     * Only the "others" page is handled here. Any other name launches nothing and throws nothing.
     */
    private void doGoPageForResult(PageUri page, ICallBackListener callBackListener) {
        String pageName = page.getPageName();
        String bizId = page.getParamHaveURLDecoder("biz_id");
        String objectId = page.getParamHaveURLDecoder("object_id");
        String objectName = page.getParamHaveURLDecoder("object_name");
        String strShowAppraise = page.getParamHaveURLDecoder("show_appraise_entrance");

        // 未传入时默认值为false
        boolean showAppraiseEntrance = false;
        if (!TextUtils.isEmpty(strShowAppraise)) {
            showAppraiseEntrance = Boolean.valueOf(strShowAppraise);
        }

        if (TextUtils.isEmpty(objectId)) { objectId = ""; }
        if (TextUtils.isEmpty(objectName)) { objectName = ""; }


        if ("others".equals(pageName)) { // 全部评论
            // Starts the list with the listener's request code and forResult set, so the result
            // returns to that activity.
            AppraisalActivity.launchForResult(callBackListener.getActivityContext(), callBackListener.getRequestCode(),
                                              new AppraisalContainerFragment.Config.Builder()
                                                      .setBizId(bizId)
                                                      .setObjectId(objectId)
                                                      .setForResult(true)
                                                      .setShowAppraiseEntrance(showAppraiseEntrance)
                                                      .setObjectName(objectName)
                                                      .setContainerType(0).build());
        }
    }

    @Override
    protected MapScriptable receiveEvent(SmcContext context, String componentId, MapScriptable scriptMessage) {

        // The event name comes from the SmcContext. A null response from EventHandler means the
        // event was not handled, which sends it to the base class.
        String eventName = context.getEventName();
        // 处理事件
        MapScriptable response = new EventHandler().receiveEvent(context.getContext(), eventName, scriptMessage);
        // 如果没有处理此消息，交给父类处理
        if (null == response) {
            response = super.receiveEvent(context, componentId, scriptMessage);
        }
        return response;
    }

    /**
     * Same handler-then-base fallback, keyed on the given event id and plain Context.
     */
    @Override
    protected MapScriptable receiveEvent(Context context, String eventId, MapScriptable mapScriptable) {
        // 处理事件
        MapScriptable response = new EventHandler().receiveEvent(context, eventId, mapScriptable);
        // 如果没有处理此消息，交给父类处理
        if (null == response) {
            response = super.receiveEvent(context, eventId, mapScriptable);
        }
        return response;
    }

    /**
     * 初始化评论组件配置（即Environment.java的初始化）
     */
    private void initEnvironment() {
        // Reads the service bean stored under this component's id and hands it to
        // Environment.instanceAndInit. onInit calls this before any events are registered.
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        IConfigBean config = configManager.getServiceBean(getId());
        Environment.instanceAndInit(config);
    }
}
