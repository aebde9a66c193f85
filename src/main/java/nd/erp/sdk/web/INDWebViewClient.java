/*
 * Callback a web view client consults for each URL a page tries to load.
 */
package nd.erp.sdk.web;

import android.webkit.WebView;

public interface INDWebViewClient {
    public boolean listeningURLJump(WebView vw, String url);
}
