package com.nd.hy.android.elearning.mystudy;

import android.content.Context;

import com.nd.hy.android.elearning.mystudy.view.mystudy.ContinueStudyRemindActivity;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The my-study component (ele-my-study): serves its pages, here the continue-study reminder
 * ("continue_study").
 */
public class EleMyStudyComponent extends ComponentBase {
    public static final String PAGE_CONTINUE_STUDY = "continue_study";

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (PAGE_CONTINUE_STUDY.equals(pageUri.getPageName())) {
            return new PageWrapper(ContinueStudyRemindActivity.class.getName());
        }
        return null;
    }
}
