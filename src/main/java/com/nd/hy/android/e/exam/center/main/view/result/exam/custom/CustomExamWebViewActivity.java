/*
 * Shows a custom exam's result web page in a full screen. launch puts the exam name and URL into
 * the intent extras under keys that match the @Restore annotations on mExamName and mResultUrl.
 * afterCreate then sets up the header and loads the URL in the WebView. The loading view is hidden
 * once a page finishes loading.
 */
package com.nd.hy.android.e.exam.center.main.view.result.exam.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.e.exam.center.main.view.base.BaseCompatActivity;
import com.nd.hy.android.e.exam.center.main.view.widget.ExamSimpleHeader;
import com.nd.hy.android.e.exam.center.main.view.widget.LoadingAndTipView;
import com.nd.hy.android.webview.library.WebViewDelegate;

public class CustomExamWebViewActivity extends BaseCompatActivity {

    private ExamSimpleHeader mShHeader;
    private WebView mWebView;
    private LoadingAndTipView mLoadingAndTipView;
    /**
     * Read under the key that launch uses for the URL.
     */
    @Restore("CUSTOM_EXAM_RESULT_URL")
    private String mResultUrl;

    @Restore("CUSTOM_EXAM_NAME")
    private String mExamName;

    public static void launch(Context context, String examName, String resultUrl) {
        Intent intent = new Intent(context, CustomExamWebViewActivity.class);
        Bundle bundle = new Bundle();
        // Both values are Strings, stored as serializable extras.
        bundle.putSerializable("CUSTOM_EXAM_NAME", examName);
        bundle.putSerializable("CUSTOM_EXAM_RESULT_URL", resultUrl);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hyeec_activity_custom_exam_result;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
    }

    protected void initView() {
        mShHeader = findView(R.id.sh_header);
        mWebView = findView(R.id.wv_result);
        mLoadingAndTipView = findView(R.id.view_loading_and_tip);
        // The close icon only finishes this activity.
        mShHeader.bindLeftView(R.drawable.hyeec_ic_result_close_selector, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomExamWebViewActivity.this.finish();
            }
        });
        mShHeader.setCenterText(mExamName);
        loadContent(mResultUrl);
    }

    private void loadContent(String content) {
        WebViewDelegate.target(mWebView)
                       .defaultSettings()
                       .setWebViewClient(new WebViewClient(){
                           @Override
                           public boolean shouldOverrideUrlLoading(WebView view, String url) {
                               view.loadUrl(url);
                               return true;
                           }

                           @Override
                           public void onPageFinished(WebView view, String url) {
                               super.onPageFinished(view, url);
                               // Runs on every page finish, including later links. The loading
                               // view is never made visible again in this class.
                               mLoadingAndTipView.setVisibility(View.GONE);
                           }
                       })
                       .go(content);
    }
}
