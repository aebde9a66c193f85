/*
 * Base fragment that renders a quiz by loading a local QTI player page in a web view and exposing
 * the problem context to its JavaScript. Loading starts when the ON_PREPARE_QUIZ_READY event names
 * this fragment's position. The page finishing, or a JS_LOAD_QUIZ_FINISHED event, then ends the
 * loading state once and posts ON_BODY_LOAD_FINISHED. Subclasses set the layout, create mPresenter
 * and may extend initView, and the presenter's subscriptions are dropped in onStop.
 */
package com.nd.ele.android.measure.problem.qti.vp.body.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.measure.problem.base.BasePbmFragment;
import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.ele.android.measure.problem.qti.vp.body.api.JsDataBridgeService;
import com.nd.ele.android.measure.problem.qti.vp.body.api.JsNotifyService;
import com.nd.ele.android.measure.problem.qti.vp.widget.CustomWebView;
import com.nd.ele.android.measure.problem.qti.vp.widget.LoadingAndTipView;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.webview.library.WebViewDelegate;

public abstract class BaseBodyFragment extends BasePbmFragment implements BodyContract.View {

    protected LoadingAndTipView mViewLoadingAndTip;
    protected BaseBodyPresenter mPresenter;
    private CustomWebView mWebView;
    /**
     * Set to true on the first load-finished signal for this position, so the second signal (page
     * finish or bus event) is ignored.
     */
    protected boolean mIsJsLoadingFinished;

    /**
     * %1$S is filled with the position; for example, position 3 gives a URL ending in
     * index.html?i=3.
     */
    private static final String QTI_PLAYER_URL = "file:///android_asset/ele/measure/problem/qti-player/index.html?i=%1$S";

    @Restore("PROBLEM_CONTEXT")
    protected ProblemContext mProblemContext;
    @Restore("MEASURE_PROBLEM_CONFIG")
    protected MeasureProblemConfig mMeasureProblemConfig;
    @Restore("PROBLEM_POSITION")
    protected int mPosition;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        Ln.d("position: " + mPosition);
        initView();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    @Override
    public final void showToast(String msg) {
        showMessage(msg);
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mViewLoadingAndTip.showLoadingView();
            // The empty listener makes the overlay clickable, so taps during loading are taken by
            // it instead of reaching the views beneath.
            mViewLoadingAndTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }

    }

    @Override
    public void showErrorIndicator(String msg) {
        mViewLoadingAndTip.showTipView(R.drawable.hyee_ic_error, msg);
    }

    @Override
    public void showQuiz() {
        String quizPlayerUrl = String.format(QTI_PLAYER_URL, mPosition);
        Ln.d("position: %1$s; quizPlayerUrl: %2$s;", mPosition, quizPlayerUrl);
        WebViewDelegate.target(mWebView)
                .defaultSettings()
                .disableZoom()
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        Ln.d("BaseBodyFragment onPageFinished position: " + mPosition);
                        // The page can finish after the fragment is no longer added; in that case
                        // no load-finished handling runs.
                        if (!isAdded()) {
                            Ln.e("BaseBodyFragment onPageFinished fragment isAdd() is false. position: " + mPosition);
                            return;
                        }
                        onJsLoadQuizFinished(mPosition);
                    }
                })
                .addJavascriptInterface(new JsDataBridgeService(mProblemContext), "JsDataBridgeApi")
                .addJavascriptInterface(new JsNotifyService(mProblemContext), "JsNotifyApi")
                .go(quizPlayerUrl);
    }

    @ReceiveEvents(name = "ele.measure.problem.ON_PREPARE_QUIZ_READY")
    public void onPrepareQuizReady(int preparePosition) {
        Ln.d("onPrepareQuizReady mPosition: %1$s; preparePosition: %2$s", mPosition, preparePosition);
        // Every body fragment receives this event. Only the one whose position matches clears the
        // sticky copy and loads its quiz, so a fragment that registers later is not triggered by
        // it.
        if (preparePosition == mPosition) {
            EventBus.clearStickyEvents("ele.measure.problem.ON_PREPARE_QUIZ_READY");
            showQuiz();
        }
    }

    protected void initView() {
        mWebView = (CustomWebView) findView(R.id.webview);
        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Ln.d("onDetach position: " + mPosition);
    }

    @ReceiveEvents(name = "ele.measure.problem.JS_LOAD_QUIZ_FINISHED")
    protected void onJsLoadQuizFinished(int position) {
        // Both onPageFinished and the JS event lead here. The flag lets only the first matching
        // call hide the loading view and post ON_BODY_LOAD_FINISHED.
        if (position == mPosition && !mIsJsLoadingFinished) {
            Ln.d("BaseBodyFragment onJsLoadQuizFinished position: " + mPosition);
            mIsJsLoadingFinished = true;
            setLoadingIndicator(false);
            EventBus.postEvent("ele.measure.problem.ON_BODY_LOAD_FINISHED");
        }
    }

    public void invokeJsCode(String jsCode) {
        mWebView.invokeJsCode(jsCode);
    }
}
