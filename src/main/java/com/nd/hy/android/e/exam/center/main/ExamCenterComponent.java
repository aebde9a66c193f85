/*
 * Routes this component's page requests. The prepare page name goes to the competition prepare
 * activity, and any name the container activity accepts goes to that container. getPage only names
 * the activity class that hosts a page. goPage builds the page's config from URL-decoded
 * parameters and launches it. Unknown names get null from getPage and are refused through
 * AppFactory in goPage.
 */
package com.nd.hy.android.e.exam.center.main;

import android.content.Context;

import com.nd.hy.android.e.exam.center.main.common.config.PrepareConfig;
import com.nd.hy.android.e.exam.center.main.common.config.ResultConfig;
import com.nd.hy.android.e.exam.center.main.common.type.MeasureResponseType;
import com.nd.hy.android.e.exam.center.main.view.ExamCenterContainerActivity;
import com.nd.hy.android.e.exam.center.main.view.prepare.MeasurePrepareActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The exam centre component. Page competition_prepare?exam_id= shows a competition's prepare page;
 * page exam_list the exams with tag filter and sort; page my_exam the user's exams; page competition the competitions by join, appointment and
 * challenge; pages exam_result, custom_exam_result and competition_result?exam_id=&session_id= the
 * result of an answering session; page sample the sample launchers.
 */
public class ExamCenterComponent extends ComponentBase {
    /**
     * Matched exactly and before the container's names are tried, so it wins even if the container
     * also accepted it.
     */
    public static final String PAGE_COMPETITION_PREPARE = "competition_prepare";

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (PAGE_COMPETITION_PREPARE.equals(pageUri.getPageName())) {
            return new PageWrapper(MeasurePrepareActivity.class.getName());
        }
        if (ExamCenterContainerActivity.isPage(pageUri.getPageName())) {
            return new PageWrapper(ExamCenterContainerActivity.class.getName());
        }
        // Null for any page name neither branch accepts.
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        if (PAGE_COMPETITION_PREPARE.equals(pageUri.getPageName())) {
            // Only exam_id is read; any other parameter on a prepare URI is ignored.
            PrepareConfig config = new PrepareConfig.Builder()
                    .setExamId(pageUri.getParamHaveURLDecoder("exam_id"))
                    .build();
            MeasurePrepareActivity.launchCompetition(context, config);
        } else if (ExamCenterContainerActivity.isPage(pageUri.getPageName())) {
            // Each absent parameter stays null. A response_type that is missing or not one of the
            // known values also maps to null, which ResultConfig reads as the normal way.
            ResultConfig resultConfig = new ResultConfig.Builder()
                    .setExamId(pageUri.getParamHaveURLDecoder("exam_id"))
                    .setSessionId(pageUri.getParamHaveURLDecoder("session_id"))
                    .setCustomData(pageUri.getParamHaveURLDecoder("custom_data"))
                    .setSource(pageUri.getParamHaveURLDecoder("source"))
                    .setResponseType(MeasureResponseType.getType(pageUri.getParamHaveURLDecoder("response_type")))
                    .build();
            // The page name goes along so the container can pick which page to show.
            ExamCenterContainerActivity.launch(context, pageUri.getPageName(), resultConfig);
        } else {
            // Any other name is handed back to AppFactory as refused.
            AppFactory.instance().refuse(context, pageUri);
        }
    }
}
