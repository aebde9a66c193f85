/*
 * Holds the process-wide settings of the question-and-answer component in a lazily created
 * singleton. Callers inject the config, question service and course service through setters, and
 * init() runs the app-component setup, data-layer setup and property load once, guarded by isInit.
 * The host URLs are not loaded by init(): each getter reads its own source on first use and caches
 * only a non-empty result. The censor switch, highlight colour and search interval come from the
 * component configuration bean, while the two host URLs come from the service bean of the same id.
 */
package com.nd.hy.android.sdp.qa.config;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;
import com.nd.hy.android.sdp.qa.service.utils.AppComponentManager;
import com.nd.hy.android.sdp.qa.service.utils.DataLayerManager;
import com.nd.hy.android.sdp.qa.view.callback.ConditionalFilterInterface;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

import static com.nd.hy.android.sdp.qa.constant.BundleKey.BIZ_VIEW_COURSE;
import static com.nd.hy.android.sdp.qa.constant.BundleKey.COMPONENT_FLAG;
import static com.nd.hy.android.sdp.qa.constant.BundleKey.COMPONENT_ID;
import static com.nd.hy.android.sdp.qa.constant.BundleKey.ENV_KEY_HOST_EQA_API;
import static com.nd.hy.android.sdp.qa.constant.BundleKey.ENV_KEY_HOST_EQA_GATEWAY;
import static com.nd.hy.android.sdp.qa.constant.BundleKey.ENV_PARAM_MY_STUDY;
import static com.nd.hy.android.sdp.qa.constant.BundleKey.SEARCH_REQUEST_INTERVAL;
import static com.nd.hy.android.sdp.qa.constant.BundleKey.SENSITIVE_ENABLE;
import static com.nd.hy.android.sdp.qa.constant.BundleKey.SENSITIVE_HIGHLIGHT_COLOR;

public class EleQaConfig {

    private static EleQaConfig instance = null;

    public EleQaConfig() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check stops a thread that
     * waited on the lock from replacing an instance that another thread created meanwhile.
     */
    public static EleQaConfig getInstance(){
        if (instance == null){
            synchronized (EleQaConfig.class){
                if (instance == null){
                    instance = new EleQaConfig();
                }
            }
        }
        return instance;
    }

    private IConfig iConfig;
    public void initConfig(IConfig iConfig){
        this.iConfig = iConfig;
    }

    public IConfig getConfig(){
        return iConfig;
    }

    /**
     * Starts as BIZ_VIEW_COURSE ("course_biz_view") until setBiz_view() replaces it.
     */
    private String biz_view = BIZ_VIEW_COURSE;
    public String getBiz_view() {
        return biz_view;
    }

    public void setBiz_view(String biz_view) {
        this.biz_view = biz_view;
    }

    private IQaService iQaService;
    public void setQaService(IQaService iQaService){
        this.iQaService = iQaService;
    }

    public IQaService getQaService(){
        return iQaService;
    }

    private ICourseService iCourseService;
    public ICourseService getCourseService(){
        return iCourseService;
    }

    public void setCourseService(ICourseService iCourseService){
        this.iCourseService = iCourseService;
    }

    private boolean isEnrolled = true;
    public boolean isEnrolled() {
        return isEnrolled;
    }

    public void setEnrolled(boolean enrolled) {
        isEnrolled = enrolled;
    }

    private String hostUrl;
    private String webHostUrl;
    private String myStudyUrl;
    private int searchRequestInterval;

    private ConditionalFilterInterface conditionalFilterInterface;
    private boolean isInit = false;

    /**
     * Runs the setup at most once per instance; a later call does nothing, whatever arguments it
     * gets. isInit is set only after initProperty() returns, so if a step throws, the next call
     * runs the whole sequence again.
     */
    public void init(ProtocolConstant.ENV_TYPE envType, String componentID){
        if (!isInit){
            AppComponentManager.init();
            DataLayerManager.init();
            initProperty();
            isInit = true;
        }
    }

    public String cloudAtlasContext = null;

    /**
     * Returns null until HOST_EQA_GATEWAY holds a non-empty value. An empty or missing value is
     * not stored, so each call repeats the lookup; once a value is cached, later configuration
     * changes are not seen.
     */
    public String getHostUrl(){
        if (TextUtils.isEmpty(hostUrl)) {
            IConfigManager manager = AppFactory.instance().getConfigManager();
            if (null != manager) {
                IConfigBean bean = manager.getServiceBean("com.nd.sdp.component.ele-qa");
                if (null != bean) {
                    String urlGW = bean.getProperty(ENV_KEY_HOST_EQA_GATEWAY, null);
                    if (!TextUtils.isEmpty(urlGW)) {
                        hostUrl = urlGW;
                    }
                }
            }
        }
        return hostUrl;
    }

    /**
     * Same caching rule as getHostUrl(), but reads HOST_EQA_API into webHostUrl.
     */
    public String getWebHostUrl(){
        if (TextUtils.isEmpty(webHostUrl)) {
            IConfigManager manager = AppFactory.instance().getConfigManager();
            if (null != manager) {
                IConfigBean bean = manager.getServiceBean("com.nd.sdp.component.ele-qa");
                if (null != bean) {
                    String urlApi = bean.getProperty(ENV_KEY_HOST_EQA_API, null);
                    if (!TextUtils.isEmpty(urlApi)) {
                        webHostUrl = urlApi;
                    }
                }
            }
        }
        return webHostUrl;
    }

    /**
     * Asks EleConfigPropertyUtils for the host using the component id, the "eqa" flag and
     * "mystudy_host", and caches the result only when it is non-empty.
     */
    public String getMyStudyHostUrl(){
        if (TextUtils.isEmpty(myStudyUrl)) {
            String mystudyUrl = EleConfigPropertyUtils.getServerHost(COMPONENT_ID, COMPONENT_FLAG, ENV_PARAM_MY_STUDY);
            if (!TextUtils.isEmpty(mystudyUrl)) {
                myStudyUrl = mystudyUrl;
            }
        }
        return myStudyUrl;
    }

    /**
     * With no filter set, replying is allowed; otherwise the filter decides.
     */
    public boolean isUserCanReply(Context context){
        return null == conditionalFilterInterface || conditionalFilterInterface.isUserCanReply(context);
    }

    public void setConditionalFilterInterface(ConditionalFilterInterface conditionalFilterInterface){
        this.conditionalFilterInterface = conditionalFilterInterface;
    }

    public void clearConditionalFilterInterface(){
        this.conditionalFilterInterface = null;
    }
    /**
     * False until initProperty() reads sensitive_enable; the setter is private, so only the
     * property load changes it.
     */
    private boolean mCensorCheckEnable = false;

    public boolean isCensorCheckEnable() {
        return mCensorCheckEnable;
    }

    private void setCensorCheckEnable(boolean enable){
        this.mCensorCheckEnable = enable;
    }

    private String mSensitiveHighlightColor = "";

    public String getSensitiveHighlightColor() {
        return mSensitiveHighlightColor;
    }

    private void setSensitiveHighlightColor(String mSensitiveHighlightColor) {
        this.mSensitiveHighlightColor = mSensitiveHighlightColor;
    }

    public int getSearchRequestInterval(){
        return searchRequestInterval;
    }

    public void setSearchRequestInterval(int time){
        this.searchRequestInterval = time;
    }

    /**
     * Uses getComponentConfigBean(), not the getServiceBean() that the URL getters use. The switch
     * and the interval always take the read value, falling back to false and 0. The colour is
     * applied only when non-empty, so a missing property keeps the "" default.
     */
    private void initProperty(){
        IConfigManager manager = AppFactory.instance().getConfigManager();
        if (null != manager) {
            IConfigBean bean = manager.getComponentConfigBean("com.nd.sdp.component.ele-qa");
            if (null != bean) {
                boolean sensitiveEnable = bean.getPropertyBool(SENSITIVE_ENABLE, false);
                String color = bean.getProperty(SENSITIVE_HIGHLIGHT_COLOR, "");
                int time = bean.getPropertyInt(SEARCH_REQUEST_INTERVAL, 0);
                setCensorCheckEnable(sensitiveEnable);
                setSearchRequestInterval(time);
                if (!TextUtils.isEmpty(color)) {
                    setSensitiveHighlightColor(color);
                }
            }
        }
    }
}
