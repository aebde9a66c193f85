package com.nd.hy.android.elearning.mystudy;

import android.content.Context;

import com.nd.hy.android.elearning.mystudy.view.center.EleStudyAllActivity;
import com.nd.hy.android.elearning.mystudy.view.center.EleStudyCenterActivity;
import com.nd.hy.android.elearning.mystudy.view.mystudy.ContinueStudyRemindActivity;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleStudyMineActivity;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The my-study component (ele-my-study): serves its pages, the continue-study reminder
 * ("continue_study"), my study by status ("mine", the page the study home's menu opens), the
 * study home ("study_center") and all studies with their filter ("study_all").
 */
public class EleMyStudyComponent extends ComponentBase {
    public static final String PAGE_CONTINUE_STUDY = "continue_study";
    public static final String PAGE_MINE = "mine";
    public static final String PAGE_STUDY_CENTER = "study_center";
    public static final String PAGE_STUDY_ALL = "study_all";

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        String pageName = pageUri.getPageName();
        if (PAGE_CONTINUE_STUDY.equals(pageName)) {
            return new PageWrapper(ContinueStudyRemindActivity.class.getName());
        } else if (PAGE_MINE.equals(pageName)) {
            return new PageWrapper(EleStudyMineActivity.class.getName());
        } else if (PAGE_STUDY_CENTER.equals(pageName)) {
            return new PageWrapper(EleStudyCenterActivity.class.getName());
        } else if (PAGE_STUDY_ALL.equals(pageName)) {
            return new PageWrapper(EleStudyAllActivity.class.getName());
        }
        return null;
    }
}
