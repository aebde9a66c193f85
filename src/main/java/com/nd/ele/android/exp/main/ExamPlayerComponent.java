/*
 * Maps the exam player component's page URIs to its screens: getPage returns which activity class
 * serves a page, and goPage launches that activity with the page's parameters. The PK prepare,
 * match and result pages go to their own screens, and the wrong-question book page goes to its
 * list. The exam, exercise and PK answering pages, recognised by carrying their id, go to the
 * shared answering screen. onInit readies the configs and the app context. A page that nothing
 * matches gives null from getPage, and a warning plus a toast from goPage.
 */
package com.nd.ele.android.exp.main;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.widget.CommonToast;
import com.nd.ele.android.exp.data.model.wq.TagParam;
import com.nd.ele.android.exp.main.response.ResponseContainerActivity;
import com.nd.ele.android.exp.wq.wqlist.WqListActivity;
import com.nd.ele.android.exp.pk.vp.opponent.PkChooseOpponentActivity;
import com.nd.ele.android.exp.pk.vp.prepare.pk.PkPrepareActivity;
import com.nd.ele.android.exp.pk.vp.result.challenge.PkChallengeResultActivity;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.ArrayList;

/**
 * The exam player component (elearning-exam-player, also announced as video-player-sdk): serves
 * the exam player's pages.
 */
public class ExamPlayerComponent extends ComponentBase {
    private static final String TAG = "ExamPlayerComponent";
    public static final String PAGE_PK_PREPARE = "pk_prepare";
    public static final String PAGE_PK_MATCH = "pk_match";
    public static final String PAGE_PK_RESULT = "pk_result";
    public static final String PAGE_ONLINE_EXAM = "online_exam";
    public static final String PAGE_OFFLINE_EXAM = "offline_exam";
    public static final String PAGE_EXERCISE = "exercise";
    public static final String PAGE_PK_ANSWER = "pk_answer";
    public static final String PAGE_PK_CHALLENGE = "pk_challenge";
    public static final String PAGE_WQ_SET = "wq_set";
    private static final String EXERCISE_RESULT = "cmp://com.nd.sdp.component.e-exercise-course/exercise_result";

    public ExamPlayerComponent() {
        // Boolean.FALSE unboxes to false, so the body never runs and nothing is printed.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onInit() {
        ElearningConfigs.init(this);
        AppContextUtil.init(getContext());
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (PAGE_PK_PREPARE.equals(pageUri.getPageName())) {
            return new PageWrapper(PkPrepareActivity.class.getName());
        }
        if (PAGE_PK_MATCH.equals(pageUri.getPageName())) {
            return new PageWrapper(PkChooseOpponentActivity.class.getName());
        }
        if (PAGE_PK_RESULT.equals(pageUri.getPageName())) {
            return new PageWrapper(PkChallengeResultActivity.class.getName());
        }
        // An answering page is recognised by its id parameter, not by its name alone. For example,
        // an online_exam page without online_exam_id gets null here and ends with null.
        if (getExamId(pageUri) != null) {
            return new PageWrapper(ResponseContainerActivity.class.getName());
        }
        if (PAGE_WQ_SET.equals(pageUri.getPageName())) {
            return new PageWrapper(WqListActivity.class.getName());
        }
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        String pageName = pageUri.getPageName();
        if (PAGE_PK_PREPARE.equals(pageName)) {
            String pkId = pageUri.getParamHaveURLDecoder("pk_id");
            // With an empty or missing pk_id this falls through. Because pk_prepare is neither
            // wq_set nor an answering page, it ends in the warning and toast below.
            if (!TextUtils.isEmpty(pkId)) {
                PkPrepareActivity.launch(context, pkId);
                return;
            }
        } else if (PAGE_PK_MATCH.equals(pageName)) {
            // The match and result pages pass their parameters on as they come, null included.
            PkChooseOpponentActivity.launch(context, pageUri.getParamHaveURLDecoder("pk_id"),
                    pageUri.getParamHaveURLDecoder("rival_id"));
            return;
        } else if (PAGE_PK_RESULT.equals(pageName)) {
            PkChallengeResultActivity.launch(context, pageUri.getParamHaveURLDecoder("pk_record_id"),
                    pageUri.getParamHaveURLDecoder("user_latest_answer_time"));
            return;
        }
        if (PAGE_WQ_SET.equals(pageName)) {
            // The book's index: all of the user's (or the named user's) wrong questions.
            WqListActivity.launch(context, context.getString(R.string.ele_exp_wq_book_title), new ArrayList<TagParam>(),
                    null, pageUri.getParamHaveURLDecoder("user_id"));
            return;
        }
        String examId = getExamId(pageUri);
        if (examId != null) {
            // The page name becomes the response type, which lines up with
            // ResponseContainerActivity's TYPE_ constants. is_first parses as true only for
            // "true", in any letter case, so a missing value gives false.
            ResponseContainerActivity.launch(context, pageName, pageUri.getParamHaveURLDecoder("jump_type"), examId,
                    pageUri.getParamHaveURLDecoder("session_id"),
                    pageUri.getParamHaveURLDecoder("rival_id"),
                    Boolean.parseBoolean(pageUri.getParamHaveURLDecoder("is_first")), getResultCmp(pageUri));
            return;
        }
        ExpLog.w(TAG, "page not served: " + pageUri);
        CommonToast.show(context, context.getString(R.string.ele_exp_page_not_served, pageUri.toString()), 0);
    }

    /**
     * Where a handed-in paper goes on to: an exercise's result page in the exercise course component,
     * for the exercise's session, course and tag; null for the other pages.
     */
    private static String getResultCmp(PageUri pageUri) {
        if (!PAGE_EXERCISE.equals(pageUri.getPageName())) {
            return null;
        }
        Uri.Builder result = Uri.parse(EXERCISE_RESULT).buildUpon();
        // Each listed parameter present on the page is copied over, with qa_params renamed to
        // qa_param, and absent ones are left off. For example, course_id=c1 and qa_params=x give
        // exercise_result?course_id=c1&qa_param=x.
        for (String name : new String[]{"session_id", "course_id", "tag_type", "tag_value", "tag_name", "is_show_qa", "qa_params"}) {
            String value = pageUri.getParamHaveURLDecoder(name);
            if (value != null) {
                result.appendQueryParameter("qa_params".equals(name) ? "qa_param" : name, value);
            }
        }
        return result.build().toString();
    }

    /**
     * The exam, exercise course or PK that an answering page answers, as the page names it; null for
     * a page that is not an answering page.
     */
    private static String getExamId(PageUri pageUri) {
        String pageName = pageUri.getPageName();
        if (PAGE_ONLINE_EXAM.equals(pageName)) {
            return pageUri.getParamHaveURLDecoder("online_exam_id");
        }
        if (PAGE_OFFLINE_EXAM.equals(pageName)) {
            return pageUri.getParamHaveURLDecoder("offline_exam_id");
        }
        if (PAGE_EXERCISE.equals(pageName)) {
            return pageUri.getParamHaveURLDecoder("course_id");
        }
        // Both PK answering pages take pk_id as their id, while an exercise takes course_id.
        if (PAGE_PK_ANSWER.equals(pageName) || PAGE_PK_CHALLENGE.equals(pageName)) {
            return pageUri.getParamHaveURLDecoder("pk_id");
        }
        return null;
    }
}
