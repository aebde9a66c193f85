/*
 * Shows a web calendar page inside a slide-in panel and gives that page a JavaScript bridge back
 * to native code. After creation the fragment builds a web container and adds its view to
 * flContainer. It installs a web client that records each page URL as loading starts, injects the
 * bridge under a fixed name, then loads the calendar URL. The bridge signs a request for the page
 * with the signed-in user's MAC credentials, but only while the recorded URL shares scheme and
 * host with the calendar host. It also serialises a blank course form and closes the panel on
 * request.
 */
package com.nd.hy.android.platform.course.core.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.elearning.course.data.model.CalendarCourseForm;
import com.nd.hy.android.elearning.course.data.utils.ECourseUrl;
import com.nd.hy.ele.common.widget.util.LanguageUtil;
import com.nd.hy.ele.common.widget.util.SdpUtil;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.RequestDelegateImpl;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;
import com.nd.smartcan.webview.WebContainerDelegate;
import com.nd.smartcan.webview.global.CommonConsoleMessage;
import com.nd.smartcan.webview.outerInterface.IHttpRequestInterceptionBean;
import com.nd.smartcan.webview.outerInterface.ISslError;
import com.nd.smartcan.webview.outerInterface.ISslErrorHandler;
import com.nd.smartcan.webview.outerInterface.IWebView;
import com.nd.smartcan.webview.webinterface.IWebViewContainer;

import org.json.JSONObject;

/**
 * Class Comment: 日历对话框
 */
public class CalendarFragment extends BaseSlideRightFragment {

    public static final String TAG = "CalendarFragment";
    private WebContainerDelegate mWebContainerDelegate;
    private static final String BRIDGE_NAME = "CourseCalendarBridge";
    /**
     * Last URL reported by onLoadStared. It stays null until the first load starts, so
     * getMACContent refuses every call before then. It is volatile so the value written by the
     * load callback is visible to whichever thread runs the bridge method.
     */
    private volatile String mPageUrl;

    public CalendarFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initWebView();
    }

    private void initWebView() {
        // Created here because it needs the activity; onDestroy checks it for null because it is
        // only set once afterCreate has run.
        mWebContainerDelegate = new WebContainerDelegate(getActivity(), true);
        IWebViewContainer webContainer = mWebContainerDelegate.getWebContainer();
        flContainer.addView(webContainer.getView());
        IWebView webView = webContainer.getWebView();
        // Only onLoadStared has behaviour; the other callbacks return false or null, or do
        // nothing.
        webView.setWebClient(new IWebView.IWebClient() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onLoadStared(String url) {
                // Records every navigation, including ones away from the calendar host, so the
                // bridge checks the page the view is actually on.
                mPageUrl = url;
            }

            @Override
            public void isDoLoading(int percent) {

            }

            @Override
            public boolean onLoadSuccess() {
                return false;
            }

            @Override
            public void onLoadFail(String url, int i) {

            }

            @Override
            public void onReceivedTitle(String s) {

            }

            @Override
            public void onReceivedFavicon(Bitmap bitmap) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(String s) {
                return false;
            }

            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {

            }

            @Override
            public void onLoadResource(String s) {

            }

            @Override
            public void onReceivedSslError(String s, ISslErrorHandler iSslErrorHandler, ISslError iSslError) {

            }

            @Override
            public void doUpdateVisitedHistory(String s, boolean b) {

            }

            @Override
            public IHttpRequestInterceptionBean shouldInterceptRequest(View view, String s) {
                return null;
            }

            @Override
            public boolean onConsoleMessage(CommonConsoleMessage commonConsoleMessage) {
                return false;
            }
        });
        // The client is set and the bridge injected before loadUrl, so the first page's URL is
        // recorded and the page can reach the bridge.
        webView.getJsBridge().injectToJs(BRIDGE_NAME, new CourseCalendarBridge());//注入jsbridge
        webView.loadUrl(getCalendarUrl());
    }

    @Override
    public void onDestroy() {
        if (mWebContainerDelegate != null) {
            // Loading a blank page first unloads the calendar page before the view is destroyed.
            mWebContainerDelegate.getWebContainer().getWebView().loadUrl("about:blank");
            mWebContainerDelegate.getWebContainer().getWebView().destroy();
        }
        super.onDestroy();

    }

    private boolean isCalendarPage(String url) {
        Uri target = Uri.parse(url);
        Uri calendar = Uri.parse(ECourseUrl.getCalendarHost());
        return target.getHost() != null && target.getHost().equalsIgnoreCase(calendar.getHost())
                && target.getScheme() != null && target.getScheme().equalsIgnoreCase(calendar.getScheme());
    }

    /**
     * With app id 42 and language en this gives <host>/?sdp-app-id=42&lang=en#/course; both values
     * are appended as they are, without URL encoding.
     */
    private String getCalendarUrl() {
        return ECourseUrl.getCalendarHost()+"/?sdp-app-id=" + SdpUtil.getAppId() + "&lang=" + LanguageUtil.getAppLang() + "#/course";
    }

    class CourseCalendarBridge {

        CourseCalendarBridge() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @JsMethod
        public String getCourseInfo(INativeContext nativeContext, JSONObject object) {
            return "";
        }

        /**
         * Checks in order: the current page, the parameter object, url, method. Each failure
         * returns a ProtocolUtils error string instead of throwing. It expects an object such as
         * {"url": ..., "method": "GET"}; optString yields an empty string for a missing key, which
         * the emptiness checks reject.
         */
        @JsMethod
        public String getMACContent(INativeContext nativeContext, JSONObject fileInfos) {
            String returnMessage = "";
            // Only the calendar page gets the user's signature; a page it has navigated to does not.
            if (mPageUrl == null || !isCalendarPage(mPageUrl)) {
                return ProtocolUtils.getErrorMessage(false, "page not allowed");
            }
            if (fileInfos == null) {
                Logger.w(TAG, "param is null");
                return ProtocolUtils.getErrorMessage(false, "param is null");
            }

            String url = fileInfos.optString("url");
            String shortMethod = fileInfos.optString("method");


            Logger.w(TAG, "MACContentJsInterface getMACContent" + url + " method " + shortMethod);

            if (TextUtils.isEmpty(url)) {
                returnMessage = ProtocolUtils.getErrorMessage(false, "url param  is null");
                return returnMessage;
            }

            if (TextUtils.isEmpty(shortMethod)) {
                returnMessage = ProtocolUtils.getErrorMessage(false, "method param  is null");
                return returnMessage;
            }

            try {
                // -2 marks an unsupported name; any other code, including -1, is passed to the
                // request delegate.
                int method = getMethod(url, shortMethod);
                if (method == -2) {
                    Logger.e(TAG, "invalid method : " + shortMethod);
                    return ProtocolUtils.getErrorMessage(false, "invalid method valid method[GET,POST,PUT,DELETE,HEAD,OPTIONS,PATCH,DEPRECATED_GET_OR_POST]");
                }

                IRequestDelegate delegate = new RequestDelegateImpl(new ClientResource(url), method);
                // The result is parsed as JSON with access_token, nonce and mac keys; missing keys
                // become empty strings, and a non-JSON result throws into the catch below.
                String result = UCManager.getInstance().getMACContent(delegate, false);

                JSONObject obj = new JSONObject(result);
                // Each value gets a trailing backslash and quote, so token t, nonce n and mac m
                // produce MAC id=\"t\",nonce=\"n\",mac=\"m\", with a literal backslash before
                // every quote.
                String access_token = obj.optString("access_token", "") + "\\\"";
                String nonce = obj.optString("nonce", "") + "\\\"";
                String mac = obj.optString("mac", "") + "\\\"";


                returnMessage = ProtocolUtils.getSuccessMessage(true, "returnMessage",
                        "MAC id=\\\"" + access_token + "," + "nonce=\\\"" + nonce + "," + "mac=\\\"" + mac
                );

            } catch (Exception e) {
                // Any failure while building the request, signing or parsing becomes an error
                // message, so the page always receives a string.
                Logger.e(TAG, "getMACContent" + e.getMessage());
                returnMessage = ProtocolUtils.getErrorMessage(false, "调用出错" + e.getMessage());
            }

            return returnMessage;
        }

        /**
         * Maps an HTTP method name to the request delegate's method code; -2 if not supported.
         */
        private int getMethod(String url, String shortMethod) {
            // Names match ignoring case. DEPRECATED_GET_OR_POST maps to -1, and GET through PATCH
            // map to 0 through 7 in the order below. So "post" gives 1 and "CONNECT" gives -2.
            if ("DEPRECATED_GET_OR_POST".equalsIgnoreCase(shortMethod)) {
                return -1;
            } else if ("GET".equalsIgnoreCase(shortMethod)) {
                return 0;
            } else if ("POST".equalsIgnoreCase(shortMethod)) {
                return 1;
            } else if ("PUT".equalsIgnoreCase(shortMethod)) {
                return 2;
            } else if ("DELETE".equalsIgnoreCase(shortMethod)) {
                return 3;
            } else if ("HEAD".equalsIgnoreCase(shortMethod)) {
                return 4;
            } else if ("OPTIONS".equalsIgnoreCase(shortMethod)) {
                return 5;
            } else if ("TRACE".equalsIgnoreCase(shortMethod)) {
                return 6;
            } else if ("PATCH".equalsIgnoreCase(shortMethod)) {
                return 7;
            }
            return -2;
        }


        /**
         * Serialises a newly constructed CalendarCourseForm to JSON with the shared object mapper;
         * if serialisation throws, the page receives an empty string.
         */
        @JsMethod
        public String getCourseForm(INativeContext nativeContext, JSONObject object) {
            String str = "";
            try {
                CalendarCourseForm form = new CalendarCourseForm();
                str = ObjectMapperUtils.getMapperInstance().writeValueAsString(form);
            } catch (JsonProcessingException e) {

            }
            return str;
        }


        @JsMethod
        public void onDismiss(INativeContext nativeContext, JSONObject object) {
            // Lets the page close the panel that holds it.
            dismiss();
        }

    }

}
