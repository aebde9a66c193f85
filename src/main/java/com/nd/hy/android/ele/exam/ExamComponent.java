/*
 * Maps page names to the activities that show them and opens those pages. getPage returns the
 * activity class name for each of the five known names and null for any other name. The response
 * and analyse pages share the paper player, and history and ranking share one container. goPage
 * reads its parameters URL-decoded from the page uri and hands them to the matching helper or
 * container method. Unknown names are refused through the app factory.
 */
package com.nd.hy.android.ele.exam;

import android.content.Context;

import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.ele.android.measure.problem.common.helper.ExamGoPageHelper;
import com.nd.ele.android.measure.problem.common.type.MeasureResponseType;
import com.nd.ele.android.measure.problem.qti.vp.container.base.MeasureProblemActivity;
import com.nd.hy.android.e.exam.center.main.helper.ExamCenterGoPageHelper;
import com.nd.hy.android.e.exam.center.main.view.prepare.MeasurePrepareActivity;
import com.nd.hy.android.ele.exam.common.config.HistoryConfig;
import com.nd.hy.android.ele.exam.view.ExamContainerActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The exam component. Page exam_preparation?exam_id=&custom_data= shows an exam's prepare page;
 * pages exam_response and exam_analyse?exam_id=&session_id=&custom_data=&source=&response_type=&note_biz_cmp=&note_biz_param=&note_biz_other_data=
 * answer and review a session's paper in the paper player (source: where its quizzes go into the wrong-question book from;
 * response_type: normal_response, brush or pass_barrier; note_biz_*: the business a note on a quiz is written for,
 * with note_biz_cmp the answering screen offers its note menu);
 * pages exam_history?exam_id= and exam_ranking?exam_id=&session_id=&ranking_type= list the user's
 * attempts and the exam's ranking.
 */
public class ExamComponent extends ComponentBase {
    public static final String PAGE_EXAM_PREPARATION = "exam_preparation";
    public static final String PAGE_EXAM_RESPONSE = "exam_response";
    public static final String PAGE_EXAM_ANALYSE = "exam_analyse";
    public static final String PAGE_EXAM_HISTORY = "exam_history";
    public static final String PAGE_EXAM_RANKING = "exam_ranking";

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (PAGE_EXAM_PREPARATION.equals(pageUri.getPageName())) {
            // Only the activity's class name is given here; goPage reads the parameters.
            return new PageWrapper(MeasurePrepareActivity.class.getName());
        }
        if (PAGE_EXAM_RESPONSE.equals(pageUri.getPageName()) || PAGE_EXAM_ANALYSE.equals(pageUri.getPageName())) {
            return new PageWrapper(MeasureProblemActivity.class.getName());
        }
        if (PAGE_EXAM_HISTORY.equals(pageUri.getPageName()) || PAGE_EXAM_RANKING.equals(pageUri.getPageName())) {
            return new PageWrapper(ExamContainerActivity.class.getName());
        }
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        if (PAGE_EXAM_PREPARATION.equals(pageUri.getPageName())) {
            ExamCenterGoPageHelper.toExamPrepare(context, pageUri.getParamHaveURLDecoder("exam_id"),
                    pageUri.getParamHaveURLDecoder("custom_data"));
        } else if (PAGE_EXAM_RESPONSE.equals(pageUri.getPageName()) || PAGE_EXAM_ANALYSE.equals(pageUri.getPageName())) {
            // Both pages take the same parameters, so the config is built once before branching.
            MeasureProblemConfig config = new MeasureProblemConfig.Builder()
                    .setExamId(pageUri.getParamHaveURLDecoder("exam_id"))
                    .setSessionId(pageUri.getParamHaveURLDecoder("session_id"))
                    .setCustomData(pageUri.getParamHaveURLDecoder("custom_data"))
                    .setSource(pageUri.getParamHaveURLDecoder("source"))
                    .setMeasureResponseType(MeasureResponseType.getType(pageUri.getParamHaveURLDecoder("response_type")))
                    .setNoteBizCmp(pageUri.getParamHaveURLDecoder("note_biz_cmp"))
                    .setNoteBizParam(pageUri.getParamHaveURLDecoder("note_biz_param"))
                    .setNoteBizOtherData(pageUri.getParamHaveURLDecoder("note_biz_other_data"))
                    .build();
            // exam_response goes to the response helper. exam_analyse, the only other name that
            // reaches here, goes to the analyse helper.
            if (PAGE_EXAM_RESPONSE.equals(pageUri.getPageName())) {
                ExamGoPageHelper.toMeasureResponse(context, config);
            } else {
                ExamGoPageHelper.toMeasureAnalyse(context, config);
            }
        } else if (PAGE_EXAM_HISTORY.equals(pageUri.getPageName())) {
            // History takes its id and custom data in a config object; ranking, below, passes its
            // three values directly.
            HistoryConfig config = new HistoryConfig();
            config.setExamId(pageUri.getParamHaveURLDecoder("exam_id"));
            config.setCustomData(pageUri.getParamHaveURLDecoder("custom_data"));
            ExamContainerActivity.toHistory(context, config);
        } else if (PAGE_EXAM_RANKING.equals(pageUri.getPageName())) {
            ExamContainerActivity.toRanking(context, pageUri.getParamHaveURLDecoder("exam_id"),
                    pageUri.getParamHaveURLDecoder("session_id"), pageUri.getParamHaveURLDecoder("ranking_type"));
        } else {
            // Any other page name is refused through the app factory, not ignored.
            AppFactory.instance().refuse(context, pageUri);
        }
    }
}
