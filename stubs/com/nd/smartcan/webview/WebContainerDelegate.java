// Stand-in for the web container: a plain android WebView that loads the page; the JS bridge keeps
// the injected objects, and call() runs one of their @JsMethod methods as the page's script would.
package com.nd.smartcan.webview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;
import com.nd.smartcan.webview.outerInterface.IWebView;
import com.nd.smartcan.webview.webinterface.IWebViewContainer;

import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class WebContainerDelegate {
    private final Container container;

    public WebContainerDelegate(Activity activity, boolean withProgress) {
        container = new Container(activity);
    }

    public IWebViewContainer getWebContainer() {
        return container;
    }

    public static class Container implements IWebViewContainer, IWebView, IWebView.IJsBridge {
        private final Activity activity;
        private final WebView webView;
        private final Map<String, Object> injected = new HashMap<>();
        private IWebClient client;

        Container(Activity activity) {
            this.activity = activity;
            webView = new WebView(activity);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    if (client != null) {
                        client.onLoadSuccess();
                    }
                }
            });
        }

        @Override
        public View getView() {
            return webView;
        }

        @Override
        public IWebView getWebView() {
            return this;
        }

        @Override
        public void setWebClient(IWebClient client) {
            this.client = client;
        }

        @Override
        public IJsBridge getJsBridge() {
            return this;
        }

        @Override
        public void loadUrl(String url) {
            if (client != null) {
                client.onLoadStared(url);
            }
            webView.loadUrl(url);
        }

        @Override
        public String getUrl() {
            return webView.getUrl();
        }

        @Override
        public void destroy() {
            webView.destroy();
        }

        @Override
        public void injectToJs(String name, Object object) {
            injected.put(name, object);
        }

        /** Runs the @JsMethod of the object injected under the name, as the page's script calls it. */
        public Object call(String name, String method, JSONObject param) {
            Object target = injected.get(name);
            if (target == null) {
                throw new IllegalArgumentException("nothing injected as " + name);
            }
            for (Method m : target.getClass().getDeclaredMethods()) {
                if (m.getName().equals(method) && m.isAnnotationPresent(JsMethod.class)) {
                    m.setAccessible(true);
                    try {
                        return m.invoke(target, new INativeContext() {
                            @Override
                            public Context getContext() {
                                return activity;
                            }
                        }, param);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
                    }
                }
            }
            throw new IllegalArgumentException("no JS method " + method + " on " + name);
        }
    }
}
