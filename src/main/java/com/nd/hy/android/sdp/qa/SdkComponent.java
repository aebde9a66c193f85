/*
 * Connects the Q&A module to the host app framework: it sets the module up, opens its pages by
 * name, and answers framework events. onInit stores the config id, refreshes the current user,
 * registers for app start and stop events and publishes a ready Observable. That Observable runs
 * the one-time static init the first time it is subscribed. Simple pages open directly from
 * goPage. Other pages are first checked through ConfigCenterHelper, which calls back
 * onPageConfigObtain with the auth and limit flags; the launch happens there. Page routing also
 * sets or clears the shared EleQaConfig cloudAtlasContext, which later screens read.
 */
package com.nd.hy.android.sdp.qa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.ele.android.view.base.lazy.LazyInitManager;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.sdp.qa.cfgCenter.ConfigCenterHelper;
import com.nd.hy.android.sdp.qa.config.EleQaConfig;
import com.nd.hy.android.sdp.qa.view.base.ContainerActivity;
import com.nd.hy.android.sdp.qa.view.base.ContainerNewActivity;
import com.nd.hy.android.sdp.qa.view.base.MenuFragmentTag;
import com.nd.hy.android.sdp.qa.view.model.AttachImageUrl;
import com.nd.hy.android.sdp.qa.view.model.CreateQuestionVo;
import com.nd.hy.android.sdp.qa.view.qa.MineQaActivity;
import com.nd.hy.android.sdp.qa.view.qa.SimplifyMyQuestionActivity;
import com.nd.hy.android.sdp.qa.view.qa.ViableQaActivity;
import com.nd.hy.android.sdp.qa.view.qa.academic.QaAcademicSchoolActivity;
import com.nd.hy.android.sdp.qa.view.qa.academic.QaAcademicSchoolFragment;
import com.nd.hy.android.sdp.qa.view.qa.ask.CreateAskQuestionActivity;
import com.nd.hy.android.sdp.qa.view.qa.detail.QuestionDetailActivity;
import com.nd.hy.android.sdp.qa.view.qa.list.QaMainFragment;
import com.nd.hy.android.sdp.qa.view.qa.list.QuestionListInCourseActivity;
import com.nd.hy.android.sdp.qa.view.utils.CloudAtlasManager;
import com.nd.hy.android.sdp.qa.view.utils.ContextUtil;
import com.nd.hy.android.sdp.qa.view.utils.ToastUtil;
import com.nd.hy.android.sdp.qa.view.utils.UCManagerUtil;
import com.nd.sdp.star.starmodule.util.StarComponent;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * Implements ConfigCenterHelper.Callback so the permission lookups started in goPage and
 * goPageForResult come back to onPageConfigObtain on this same instance.
 */
public class SdkComponent extends StarComponent implements ConfigCenterHelper.Callback {
    /**
     * Static flag that makes init() run only once; onDestroy clears it so the next init() sets up
     * the configs again.
     */
    public static boolean sHasInit = false;
    /**
     * Written by onInit and read by the static init(); it stays empty if init() runs before onInit
     * has set it.
     */
    static String mConfigId = "";

    @Override
    public void onInit() {
        // Must be stored before ready() is published below, because the deferred init() reads it.
        mConfigId = getComponentConfigBean().getConfigId();
        // The subscriber does nothing on any event, so the refreshed user and any error are
        // dropped here; the call matters only for what updateCurrentUserInfo does itself.
        UCManagerUtil.updateCurrentUserInfo()
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(User user) {

                    }
                });
        QaAppHelper.INSTANCE.create(getContext());
        // These two registrations route the framework's app-start and app-stop events back to this
        // component, where receiveEvent passes them to CloudAtlasManager.
        AppFactory.instance().registerEvent(AppContextUtil.getContext(), "com.nd.sdp.star.starmodule:app-start", getId(),
                "com.nd.sdp.star.starmodule:app-start", true);
        AppFactory.instance().registerEvent(AppContextUtil.getContext(), "com.nd.sdp.star.starmodule:app-stop", getId(),
                "com.nd.sdp.star.starmodule:app-stop", true);
        // Stores the ready Observable under the key "eqa"; the lazy-init manager can subscribe to
        // it later, and init() runs at that point.
        LazyInitManager.putReadyObservable("eqa", ready());
    }

    @Override
    public void afterInit() {
        super.afterInit();
        // Maps the framework event to the method named getQaMainFragment on this component, so the
        // host can ask by event for the main Q&A fragment.
        AppFactory.instance().registerEvent(AppContextUtils.getContext(), "ele_qa_get_qa_main_fragment", "com.nd.sdp.component.ele-qa",
                "getQaMainFragment", true);
    }


    /**
     * Synchronized together with sHasInit, so calls racing on different threads set up EleQaConfig
     * and ElearningConfigs only once, with the current environment.
     */
    public static synchronized void init() {
        if (!sHasInit) {
            EleQaConfig.getInstance().init(AppFactory.instance().getConfigManager().getEnvironment(), mConfigId);
            ElearningConfigs.init(AppFactory.instance().getConfigManager().getEnvironment());
            sHasInit = true;
        }
    }

    /**
     * Returns only the fragment's class name under "className", not an instance; the caller builds
     * the fragment itself. Both arguments are unused.
     */
    public MapScriptable getQaMainFragment(Context context, MapScriptable param)
    {
        MapScriptable<String,String> data = new MapScriptable<>();
        data.put("className",QaMainFragment.class.getName());
        return data;
    }

    /**
     * 组件初始化完成的 Observable
     *
     * @return ready Observable
     */
    public static Observable<Boolean> ready() {
        // defer delays init() until someone subscribes, so the work runs on the io scheduler and
        // the single true value arrives on the main thread.
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                init();
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onDestroy() {
        // Clearing the flag before destroying the helper lets a later ready() subscription run
        // init() again.
        sHasInit = false;
        QaAppHelper.INSTANCE.destroy();
    }

    @Override
    public void goPage(Context context, PageUri page) {
        String pageName = page.getPageName();
        if ("main".equals(pageName)) {
            Intent mIntent = new Intent(context, MainActivity.class);
            // A context with no Activity behind it, such as the application context, can only
            // start an activity with FLAG_ACTIVITY_NEW_TASK.
            if (ContextUtil.getActivity(context) == null) {
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(mIntent);
        } else if ("qa_list".equals(pageName)) {
            Map<String, String> map = page.getParam();
            Bundle bundle = new Bundle();
            bundle.putString("course_name", map.get("course_name"));
            // The page's target_id is the course, which the Q&A list reads as its custom_id.
            bundle.putString("custom_id", map.get("target_id"));
            ContainerActivity.start(context, MenuFragmentTag.QaFragment, bundle);
            // With a custom type of "course" and a target_id of "42", the context becomes
            // "course:42". Without a config or custom type it is set to null, so no value from an
            // earlier page stays behind.
            if (EleQaConfig.getInstance().getConfig() != null && !TextUtils.isEmpty(EleQaConfig.getInstance().getConfig().getCustomType())){
                EleQaConfig.getInstance().cloudAtlasContext = EleQaConfig.getInstance().getConfig().getCustomType() + ":" + map.get("target_id");
            } else {
                EleQaConfig.getInstance().cloudAtlasContext = null;
            }
        } else if ("qa_list_new".equals(pageName)) {
            Map<String, String> map = page.getParam();
            Bundle bundle = new Bundle();

            // Each key prefers the snake_case parameter and falls back to the camelCase one when
            // the first is missing or empty. For example, contextId="a" with no context_id gives
            // "a".
            bundle.putString("context_id", TextUtils.isEmpty(map.get("context_id")) ? map.get("contextId") : map.get("context_id"));
            bundle.putString("target_id", TextUtils.isEmpty(map.get("target_id")) ? map.get("targetId") : map.get("target_id"));
            bundle.putString("course_name", TextUtils.isEmpty(page.getParamHaveURLDecoder("target_name")) ? page.getParamHaveURLDecoder("targetName") : page.getParamHaveURLDecoder("target_name"));
            bundle.putString("custom_id", TextUtils.isEmpty(map.get("custom_id")) ? map.get("customId") : map.get("custom_id"));
            bundle.putString("custom_type", TextUtils.isEmpty(map.get("custom_type")) ? map.get("customType") : map.get("custom_type"));
            bundle.putString("biz_view", TextUtils.isEmpty(map.get("biz_view")) ? map.get("bizView") : map.get("biz_view"));
            bundle.putString("from", map.get("from"));

            // Only the exact string "1" hides the ask button. A missing value, "true" or "0" all
            // leave show_ask_entrance true.
            boolean isHideBtn = "1".equals(TextUtils.isEmpty(map.get("is_hide_commit_btn")) ? map.get("isHideCommitBtn") : map.get("is_hide_commit_btn"));
            bundle.putBoolean("show_ask_entrance", !isHideBtn);

            ContainerNewActivity.start(context, bundle);
        } else {
            // Any other page name needs the permission lookup first. The payload carries the
            // PageUri and a false for-result flag, and onPageConfigObtain reads both back.
            Map<String, Object> payloads = new HashMap<>();
            payloads.put("payload_key_page_uri", page);
            payloads.put("payload_key_is_activity_for_result", false);
            ConfigCenterHelper.INSTANCE().getConfig(payloads, this);
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri page) {
        // Only "main" and "school-qa" resolve to an activity class name; every other name returns
        // null.
        String pageName = page.getPageName();
        if (pageName.equals("main")) {
            return new PageWrapper(MainActivity.class.getName());
        } else if (pageName.equals("school-qa")) {
            return new PageWrapper(QaAcademicSchoolActivity.class.getName());
        }
        return null;
    }

    @Override
    public void goPageForResult(PageUri page, ICallBackListener callBackListener) {
        // With no listener, or no Activity to return a result to, nothing opens and nothing is
        // reported back.
        if (callBackListener == null || callBackListener.getActivityContext() == null) {
            return;
        }
        Activity activity = callBackListener.getActivityContext();
        int requestCode = callBackListener.getRequestCode();
        String pageName = page.getPageName();
        // Only these four page names are sent for the lookup; any other name is ignored without a
        // callback.
        if ("create_question".equals(pageName)
                || "question_detail".equals(pageName)
                || "question_edit".equals(pageName)
                || "qa_all_list".equals(pageName)
                ) {
            // The Activity and request code travel inside the payload, so the callback can start
            // the page for a result from the caller's Activity.
            Map<String, Object> payloads = new HashMap<>();
            payloads.put("payload_key_page_uri", page);
            payloads.put("payload_key_is_activity_for_result", true);
            payloads.put("payload_key_activity", activity);
            payloads.put("payload_key_request_code", requestCode);
            ConfigCenterHelper.INSTANCE().getConfig(payloads, this);
        }
    }

    @Override
    public void onPageConfigObtain(Map<String, Object> payloads, boolean hasQaAuth, boolean isQaLimitUser) {
        PageUri pageUri = null;
        if (payloads.containsKey("payload_key_page_uri")) {
            pageUri = (PageUri) payloads.get("payload_key_page_uri");
        }

        boolean isActivityForResult = false;
        if (payloads.containsKey("payload_key_is_activity_for_result")) {
            // The stored Boolean is unboxed here; the key is always present in the payloads that
            // this class builds.
            isActivityForResult = (boolean) payloads.get("payload_key_is_activity_for_result");
        }

        if (pageUri != null) {
            String pageName = pageUri.getPageName();
            Context context = getContext();
            Activity activity = null;
            // The defaults of null and 0 remain on the goPage path, which stores neither key;
            // those branches launch with the context instead of the activity.
            int requestCode = 0;

            if (payloads != null) {
                if (payloads.containsKey("payload_key_activity")) {
                    activity = (Activity) payloads.get("payload_key_activity");
                }
                if (payloads.containsKey("payload_key_request_code")) {
                    requestCode = (int) payloads.get("payload_key_request_code");
                }
            }

            if (!hasQaAuth) {
                ViableQaActivity.start(context, null);
            } else {
                // from starts as "unknown" and keeps that value when there are no params or the
                // param map has no "from" value.
                String from = "unknown";
                if (pageUri.getParam() != null && pageUri.getParam().get("from") != null) {
                    from = pageUri.getParam().get("from");
                }
                if ("create_question".equals(pageName)) {
                    createQuestion(activity, requestCode, pageUri.getParam(), isQaLimitUser, isActivityForResult);
                } else if ("qacenter".equals(pageName)) {
                    // Both qacenter and qa_my_list replace the default "unknown" with
                    // "user_center"; the other pages keep "unknown".
                    if ("unknown".equals(from)) {
                        from = "user_center";
                    }
                    MineQaActivity.start(context, from, isQaLimitUser);
                    EleQaConfig.getInstance().cloudAtlasContext = null;
                } else if ("question_detail".equals(pageName)) {
                    // If the page has no question_id, null is passed on to the detail screen.
                    String question_id = pageUri.getParam().get("question_id");
                    if (isActivityForResult) {
                        QuestionDetailActivity.launchForResult(activity, question_id, from, isQaLimitUser, requestCode);
                    } else {
                        QuestionDetailActivity.launch(context, question_id, from, isQaLimitUser);
                    }
                } else if ("question_edit".equals(pageName)) {
                    String question_id = pageUri.getParam().get("question_id");
                    if (isActivityForResult) {
                        CreateAskQuestionActivity.launchForResult(activity, question_id, from, isQaLimitUser, requestCode);
                    } else {
                        CreateAskQuestionActivity.launch(context, question_id, from, isQaLimitUser);
                    }
                } else if ("qa_all_list".equals(pageName)) {
                    // Limited users do not get the course list; they see a short toast, which is
                    // only shown when a context is available.
                    if (!isQaLimitUser) {
                        String custom_id = pageUri.getParam().get("custom_id");
                        String title = pageUri.getParamHaveURLDecoder("target_name");
                        String view = pageUri.getParamHaveURLDecoder("biz_view");
                        if (isActivityForResult) {
                            QuestionListInCourseActivity.launchForResult(activity, custom_id, title, view, from, requestCode);
                        } else {
                            QuestionListInCourseActivity.launch(context, custom_id, title, view, from);
                        }
                    } else if (context != null) {
                        // The string resource comes from the host app's R class, not from this
                        // module's package.
                        ToastUtil.showShortToast(context,context.getString(com.nd.app.preschool.training.R.string.ele_qa_limit_on));
                    }
                } else if ("qa_my_list".equals(pageName)) {
                    if ("unknown".equals(from)) {
                        from = "user_center";
                    }
                    String customId = pageUri.getParam().get("custom_id");
                    String targetId = pageUri.getParam().get("target_id");
                    String targetName = pageUri.getParamHaveURLDecoder("target_name");
                    String keyword = pageUri.getParamHaveURLDecoder("keyword");
                    String customType = pageUri.getParam().get("custom_type");
                    String context_id = pageUri.getParam().get("context_id");
                    String biz_view = pageUri.getParam().get("biz_view");
                    String biz_url = pageUri.getParamHaveURLDecoder("biz_url");
                    String biz_param = pageUri.getParamHaveURLDecoder("biz_param");

                    //检查是否显示 提问 按钮，默认显示，可由 enable_ask_question 参数关闭
                    boolean enableAskQuestion = true;
                    // Only "true" or "false", in any case, changes the flag. For example "FALSE"
                    // hides the button, while "no" or an empty value leaves it shown.
                    if (pageUri.getParam().containsKey("enable_ask_question")) {
                        String str_enableAskQuestion = pageUri.getParam().get("enable_ask_question");
                        if ("true".equalsIgnoreCase(str_enableAskQuestion) || "false".equalsIgnoreCase(str_enableAskQuestion)) {
                            enableAskQuestion = "false".equalsIgnoreCase(str_enableAskQuestion) ? false : true;
                        }
                    }
                    SimplifyMyQuestionActivity.start(context, customId, targetId, targetName, keyword, customType, context_id, biz_view, biz_url, biz_param, from, isQaLimitUser, enableAskQuestion);
                }
            }
        }
    }

    /**
     * Reads the page parameters, decodes the text values, parses the attached pictures and opens
     * the ask screen. The param map must be non-null because it is read at once; callers pass the
     * PageUri's params directly.
     */
    public void createQuestion(Activity activity, int requestCode, Map<String, String> param, boolean qaPermissionLimit, boolean isForResult) {
        String target_id = param.get("target_id");
        String target_name = param.get("target_name");
        String custom_type = param.get("custom_type");
        String keyword = param.get("keyword");
        String attach_pictures = param.get("attach_pictures");
        String custom_id = param.get("custom_id");
        String context_id = param.get("context_id");
        String biz_view = param.get("biz_view");
        String biz_param = param.get("biz_param");
        String biz_url = param.get("biz_url");
        String from = param.get("from");

        // target_name, keyword and biz_url arrive URL-encoded and are decoded here. Empty values
        // skip decoding and stay as they are.
        if (!TextUtils.isEmpty(target_name)) {
            target_name = Uri.decode(target_name);
        }
        if (!TextUtils.isEmpty(keyword)) {
            keyword = Uri.decode(keyword);
        }
        if (!TextUtils.isEmpty(biz_url)) {
            biz_url = Uri.decode(biz_url);
        }

        // An empty or missing from becomes "unknown"; the page dispatch above does the same for a
        // missing one.
        if (TextUtils.isEmpty(from)) {
            from = "unknown";
        }

        // attach_pictures is URL-decoded and then read as a JSON array of AttachImageUrl. The list
        // stays null when the parameter is absent or parsing throws, and the question is still
        // created without pictures.
        List<AttachImageUrl> attachImageUrls = null;
        if (!TextUtils.isEmpty(attach_pictures)) {
            attach_pictures = Uri.decode(attach_pictures);

            ObjectMapper objectMapper = new ObjectMapper();
            try {
                attachImageUrls = objectMapper.readValue(attach_pictures, new TypeReference<List<AttachImageUrl>>() {
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The context is set only when both parts are present; otherwise the value left by an
        // earlier page stays in place.
        if (!TextUtils.isEmpty(custom_type) && !TextUtils.isEmpty(target_id)) {
            EleQaConfig.getInstance().cloudAtlasContext = custom_type + ":" + target_id;
        }
        if (!TextUtils.isEmpty(biz_param)) {
            // biz_param is decoded with ProtocolUtils.UriDecode, unlike the other fields, which
            // use Uri.decode.
            biz_param = ProtocolUtils.UriDecode(biz_param);
        }

        CreateQuestionVo vo = new CreateQuestionVo(target_id, target_name, custom_id, custom_type,
                context_id, biz_url, biz_param, biz_view, attachImageUrls, keyword);
        if (isForResult) {
            CreateAskQuestionActivity.launchForResult(activity, vo, from, qaPermissionLimit, requestCode);
        } else {
            // The non-result path launches from the component context, because no activity is
            // supplied when the request came through goPage.
            CreateAskQuestionActivity.launch(getContext(), vo, from, qaPermissionLimit);
        }
    }

    @Override
    public Fragment getFragment(Context context, PageUri page) {
        String pageName = page.getPageName();
        if (pageName.equals("school-qa")) {
            // Each call returns a new fragment for "school-qa"; any other name returns null.
            return new QaAcademicSchoolFragment();
        }
        return null;
    }

    @Override
    protected MapScriptable receiveEvent(SmcContext smcContext, String s, MapScriptable mapScriptable) {
        // Events not listed here fall through to the superclass call below, and so do the listed
        // ones after they are handled.
        switch (smcContext.getEventName()) {
            case "uc_on_login_success":
                // Posted as a sticky event, so a subscriber that registers after login still
                // receives the refresh signal.
                EventBus.postEventSticky("ele_qa_login_success_and_refresh_data");
                break;
            case "com.nd.sdp.star.starmodule:app-start":
                // App start and stop are passed to CloudAtlasManager's unconditional restore and
                // minimise calls.
                CloudAtlasManager.cutBackAnyway();
                break;
            case "com.nd.sdp.star.starmodule:app-stop":
                CloudAtlasManager.miniMizeAnyway();
                break;
        }
        return super.receiveEvent(smcContext, s, mapScriptable);
    }
}
