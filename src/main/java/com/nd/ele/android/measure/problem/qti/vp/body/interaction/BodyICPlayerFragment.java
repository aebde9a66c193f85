/*
 * Shows one quiz in a web view by building the URL of an interactive player page and loading it.
 * newInstance stores the exam id, session id and position as fragment arguments under keys equal
 * to the @Restore names of the matching fields. afterCreate binds the views, asks for landscape on
 * non-pad devices, and then loads the page. The URL joins the web front base URL from
 * ExamDataConfig, a formatted path (project code, exam id, quiz id, session id) and an auth query
 * from TokenUtil.
 */
package com.nd.ele.android.measure.problem.qti.vp.body.interaction;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.base.BasePbmFragment;
import com.nd.ele.android.measure.problem.qti.data.manager.QtiCacheManager;
import com.nd.ele.android.measure.problem.qti.data.manager.QtiPaperManager;
import com.nd.ele.android.measure.problem.qti.vp.widget.CustomWebView;
import com.nd.ele.android.measure.problem.qti.vp.widget.LoadingAndTipView;
import com.nd.ele.android.measure.problem.utils.TokenUtil;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.ele.exam.data.config.ExamDataConfig;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.hy.android.webview.library.WebViewDelegate;

public class BodyICPlayerFragment extends BasePbmFragment {

    /**
     * Positional arguments are 1 project code, 2 exam id, 3 quiz id and 4 session id. The template
     * already ends in a query string, so anything appended later must start with "&".
     */
    private static final String IC_PLAYER_RESOURCE_PART = "/%1$s/exam/%2$s/icplayer/index?inject=answerFlow&question_id=%3$s&session_id=%4$s&_lang_=zh_CN";
    /**
     * Key 为 #POSITION
     */
    @Restore("position")
    private int mPosition;

    /**
     * Key 为 #EXAM_ID
     */
    @Restore("exam_id")
    private String mExamId;

    /**
     * Key 为 #SESSION_ID
     */
    @Restore("session_id")
    private String mSessionId;

    private static final String EXAM_ID = "exam_id";

    private static final String SESSION_ID = "session_id";

    private static final String POSITION = "position";

    private CustomWebView mWebView;
    private LoadingAndTipView mViewLoadingAndTip;

    public BodyICPlayerFragment() {
    }

    public static BodyICPlayerFragment newInstance(String examId, String sessionId, int position)
    {
        BodyICPlayerFragment fragment = new BodyICPlayerFragment();
        // The builder returns a general fragment type, so the result is cast back to this class.
        return (BodyICPlayerFragment) FragmentBuilder.create(fragment)
                .putString(EXAM_ID, examId)
                .putString(SESSION_ID, sessionId)
                .putInt(POSITION, position).build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hyee_fragment_body_icplayer;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        Ln.d("position: " + mPosition);
        // initView must run before showQuiz, because showQuiz hands mWebView to WebViewDelegate.
        initView();
        setScreen();
        showQuiz();
    }

    public void showQuiz(){
        String quizPlayerUrl = generateICPlayerUrl(mPosition);
        Ln.d("position: %1$s; quizPlayerUrl: %2$s;", mPosition, quizPlayerUrl);
        // Installs a plain WebViewClient, so page navigation stays inside this web view. Zoom is
        // switched off before the URL loads.
        WebViewDelegate.target(mWebView)
                .defaultSettings()
                .disableZoom()
                .setWebViewClient(new WebViewClient())
                .go(quizPlayerUrl);
    }

    private void setScreen(){
        // Changes orientation only while attached, on non-pad devices, and when landscape isn't
        // already requested, so no redundant request is made.
        if (isAdded() && !mIsPad && getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    private String generateICPlayerUrl(int position) {
        String projectCode = QtiCacheManager.getInstance().getProjectCode();
        String quizId = QtiPaperManager.getQuizIdByIndex(position);
        // Example with values p1, e1, q1, s1:
        // "/p1/exam/e1/icplayer/index?inject=answerFlow&question_id=q1&session_id=s1&_lang_=zh_CN".
        String resourcePart = String.format(IC_PLAYER_RESOURCE_PART, projectCode, mExamId, quizId, mSessionId);

        String webFrontBaseUrl = ExamDataConfig.getInstance().getWebFrontUrl();
        String auth = TokenUtil.getWebAuth(webFrontBaseUrl);
        // Result is the base URL, then the resource path, then "&" and the auth string from
        // TokenUtil for that base URL.
        return webFrontBaseUrl + resourcePart + "&" + auth;
    }

    protected void initView() {
        mWebView = (CustomWebView) findView(R.id.webview);
        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
    }
}
