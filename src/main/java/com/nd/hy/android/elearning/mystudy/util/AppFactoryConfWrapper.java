package com.nd.hy.android.elearning.mystudy.util;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * My study's switches and titles in the ele-my-study component's settings, and whether a page's
 * component is in the app.
 */
public final class AppFactoryConfWrapper {
    private static final String COMPONENT_ID = "com.nd.sdp.component.ele-my-study";
    private static final AppFactoryConfWrapper INSTANCE = new AppFactoryConfWrapper();

    private AppFactoryConfWrapper() {
    }

    public static AppFactoryConfWrapper get() {
        return INSTANCE;
    }

    private IConfigBean bean() {
        return AppFactory.instance().getConfigManager().getComponentConfigBean(COMPONENT_ID);
    }

    private boolean isOn(String key) {
        IConfigBean bean = bean();
        return bean != null && bean.getPropertyBool(key, false);
    }

    private String text(String key) {
        IConfigBean bean = bean();
        return bean == null ? "" : bean.getProperty(key, "");
    }

    /** Whether the top area (profile and rank) is hidden. */
    public boolean isHideTopFun() {
        return isOn("hide_top_fun");
    }

    /** Whether the study statistics are hidden. */
    public boolean isHideStudyStatistic() {
        return isOn("hide_study_statistic");
    }

    /** Whether the certificate module is hidden. */
    public boolean isHideCertificate() {
        return isOn("hide_certificate");
    }

    /** Whether the exam module is hidden. */
    public boolean isHideStudyExam() {
        return isOn("hide_study_exam");
    }

    /** Whether the required-course tab is shown. */
    public boolean isShowRequestTab() {
        return isOn("show_request_tab");
    }

    /** The menu entries of the module grid, comma separated ("" for none set). */
    public String getMenuInfo() {
        return text("ele_menu");
    }

    /** The titles of the tabs, "" where the app keeps its own. */
    public String getTitleOfRequireCourse() {
        return text("title_of_require_course");
    }

    public String getTitleOfLearning() {
        return text("title_of_learning");
    }

    public String getTitleOfCompleted() {
        return text("title_of_completed");
    }

    public String getTitleOfObligations() {
        return text("title_of_obligations");
    }

    /** Whether the component of a page URI is in the app. */
    public boolean componentExist(String cmp) {
        return cmp != null && AppFactory.instance().urlAvailable(cmp);
    }
}
