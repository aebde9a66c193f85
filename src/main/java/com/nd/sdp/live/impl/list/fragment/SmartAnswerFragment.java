/*
 * Shows the answer tab of the play screen: a web view that loads the question page named by the
 * VIDEO_QUESTION_URL property, or a no-question text in its place. onCreateView binds both views
 * and starts in the no-question state. loadH5 switches to the page, removeWebPage blanks it and
 * switches back, and sendMessageToH5 passes a message map into the page as JSON. Each public
 * method returns at once until onCreateView has run, because webView is null before then.
 */
package com.nd.sdp.live.impl.list.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.util.Map;

/**
 * 播放界面的作答页签：老师出题时加载答题网页（VIDEO_QUESTION_URL），把课堂消息交给网页；没有题目时显示提示
 */
public class SmartAnswerFragment extends com.nd.sdp.live.impl.base.BaseFragment {
    private WebView webView;
    private TextView tvNoAnswer;

    public static SmartAnswerFragment newInstance() {
        return new SmartAnswerFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_fragment_play_answer, container, false);
        webView = (WebView) view.findViewById(R.id.wv_live_answer);
        tvNoAnswer = (TextView) view.findViewById(R.id.tv_live_no_answer);
        noAnswerInfo();
        return view;
    }

    /**
     * 没有题目
     */
    public void noAnswerInfo() {
        if (webView == null) {
            return;
        }
        webView.setVisibility(View.GONE);
        tvNoAnswer.setVisibility(View.VISIBLE);
    }

    /**
     * 加载答题网页
     */
    public void loadH5() {
        if (webView == null) {
            return;
        }
        // When the property is absent nothing changes, so the no-question text stays on screen.
        String url = SmartLiveSDPManager.getProperty("VIDEO_QUESTION_URL");
        if (url == null) {
            return;
        }
        tvNoAnswer.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    /**
     * 移除答题网页
     */
    public void removeWebPage(int index) {
        if (webView == null) {
            return;
        }
        // Loading about:blank clears the old page before the web view is hidden.
        webView.loadUrl("about:blank");
        noAnswerInfo();
    }

    /**
     * 把课堂消息交给答题网页
     */
    public void sendMessageToH5(Map message) {
        if (webView == null || message == null) {
            return;
        }
        try {
            // The map is turned into JSON and passed as the argument of the page's
            // onClassroomMessage function, so a map with type set to start runs
            // javascript:onClassroomMessage({"type":"start"}). The result callback is null, so any
            // return value is dropped, and an exception is only printed.
            webView.evaluateJavascript("javascript:onClassroomMessage(" + JsonUtils.obj2json(message) + ")", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
