/*
 * Hosts a payment web page in a non-cancelable dialog and reports the outcome to InnerPay when it
 * closes. WebPayPresenter prepares URLs and decides on navigation, while WebDialogViewClient feeds
 * load errors and page starts back into showError and showLoading. Page results arrive through
 * onPayResult and are only stored; they are delivered by finishPay, which runs from the close
 * button or the confirmation dialog. Views exist only after onCreate, so loadUrl before then only
 * prepares the presenter, and showError, showLoading and hideLoading rely on onCreate having run.
 */
package com.nd.paysdk.webpay.mvp.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.paysdk.core.InnerPay;
import com.nd.paysdk.model.PayState;
import com.nd.app.preschool.training.R;
import com.nd.paysdk.webpay.mvp.contract.PayResultView;
import com.nd.paysdk.webpay.mvp.presenter.WebPayPresenter;
import com.nd.sdp.imapp.fix.Hack;

public class WebDialog extends BaseDialog implements View.OnClickListener, PayResultView {
    private static final String TAG = WebDialog.class.getSimpleName();
    /** title */
    private String title;
    /** 结果信息定义 */
    private PayState payState = PayState.Cancel;
    /**
     * resultCode stays 0 until onPayResult runs; together with payState defaulting to Cancel and
     * resultMessage set to the cancel string in the constructor, closing early reports a cancel.
     */
    private int resultCode;
    private String resultMessage;

    /** 网络请求WebView的基本控件Title loadingBar webView 网络错误层部分 关闭reload重新加载*/
    private View closeButton;
    private TextView titleView;
    private ProgressBar loadingBar;
    private WebView webView;
    private View errorLayout;
    private TextView errorText;
    private View reloadButton;

    /** 拦截url以及支付状态检验 */
    WebPayPresenter presenter = new WebPayPresenter(this);

    public WebDialog(Context context) {
        super(context);
        //默认为用户取消
        this.resultMessage = context.getString(R.string.nd_pay_result_cancel);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    /**
     * Registers the URL with the presenter first, then loads it only if onCreate has already bound
     * the WebView; called earlier, nothing is loaded, because onCreate does not load anything
     * itself.
     */
    public final void loadUrl(String url) {
        presenter.prepareUrl(url);
        if (this.webView != null) {
            this.webView.loadUrl(url);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.nd_pay_web_dialog);

        Window window = getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        closeButton = this.findViewById(R.id.nd_pay_dialog_close);
        titleView = (TextView) this.findViewById(R.id.nd_pay_dialog_title);
        webView = (WebView) this.findViewById(R.id.nd_pay_webview);
        loadingBar = (ProgressBar) this.findViewById(R.id.nd_pay_dialog_loading);
        errorLayout = this.findViewById(R.id.nd_pay_layout_webview_error);
        errorText = (TextView) this.findViewById(R.id.nd_pay_tv_webview_error);
        reloadButton = this.findViewById(R.id.nd_pay_btn_webview_reload);

        // Enables DOM storage (localStorage and sessionStorage) for pages shown in this WebView.
        webView.getSettings().setDomStorageEnabled(true);
        // 5.0后webView不自动接受第三方Cookie
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        webView.requestFocusFromTouch();
        webView.setWebViewClient(new WebDialogViewClient(this));
        webView.setWebChromeClient(new WebDialogChromeClient(this));

        closeButton.setOnClickListener(this);
        reloadButton.setOnClickListener(this);

        // The title is applied only when non-empty; otherwise the layout's own title text stays.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.nd_pay_dialog_close) {
            // 关闭按钮
            if (payState == PayState.Success) {
                //支付成功则不需要提示关闭
                finishPay();
            } else {
                // Any state other than Success asks for confirmation first: OK runs
                // DialogCancelListener and so finishPay with the stored state, while the negative
                // button only closes the alert and keeps the payment page open.
                new AlertDialog.Builder(getContext())
                        .setMessage(R.string.nd_pay_cancel_pay_tips)
                        .setPositiveButton(R.string.nd_pay_ok, new DialogCancelListener(this))
                        .setNegativeButton(R.string.nd_pay_cancel, null)
                        .show();
            }

        } else if (v.getId() == R.id.nd_pay_btn_webview_reload) {
            // 重试按钮
            errorLayout.setVisibility(View.GONE);
            // The error layer is hidden before reloading; if the reload fails again, showError
            // makes it visible again.
            webView.reload();
        }
    }

    /**
     * Shows the error layer. With no network the network-disabled text is shown instead of the
     * details; otherwise code and message are joined, e.g. code 404 with message "Not Found" shows
     * "404#Not Found".
     */
    public final void showError(int code, String message) {
        errorLayout.setVisibility(View.VISIBLE);
        if (!WebPayPresenter.isNetworkAvailable(getContext())) {
            errorText.setText(R.string.nd_pay_network_disabled);
        } else {
            errorText.setText(code + "#" + message);
        }
    }

    /**
     * Stops and destroys the WebView, dismisses the dialog, then reports the stored state to
     * InnerPay.onComplete. The null check covers a dialog whose onCreate never ran. A destroyed
     * WebView cannot be used again, so this dialog is not reusable after finishPay.
     */
    public final void finishPay() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        dismiss();
        InnerPay.onComplete(payState, resultCode, resultMessage);
    }

    public final void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
    }

    public final void hideLoading() {
        loadingBar.setVisibility(View.GONE);
    }

    /**
     * Only records the result; nothing is reported until finishPay runs, and a later call
     * overwrites an earlier one.
     */
    @Override//网页回调返回的支付状态信息
    public final void onPayResult(final PayState payState, int code, String message) {
        this.payState = payState;
        this.resultCode = code;
        this.resultMessage = message;
    }

}
