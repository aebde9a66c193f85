/*
 * Tests AfWebViewUtils. startAfWebView adds the title and the comma-joined menu IDs to the URL as
 * query parameters and starts AppFactoryWebActivity with that URL. The activity then takes its
 * title from the URL and loads the URL into its WebView. buildAfWebViewUrl replaces ${name} macros
 * with the values in a UrlParamValue.
 */
package utils;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.nd.smartcan.appfactory.AppFactoryWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AfWebViewUtilsTest {

    /** A URL opens in the app's web container with its title and menus as page parameters. */
    @Test
    public void urlOpensInTheWebContainerWithTitleAndMenus() {
        Application app = RuntimeEnvironment.getApplication();
        AfWebViewUtils.startAfWebView(app, "https://help.example/faq", "Help", new String[]{"share", "refresh"});
        Intent started = shadowOf(app).getNextStartedActivity();
        String url = started.getStringExtra(AppFactoryWebActivity.EXTRA_URL);
        assertEquals("https://help.example/faq?_maf_webview_title=Help&_maf_menu_ids=share,refresh", url);

        AppFactoryWebActivity page = Robolectric.buildActivity(AppFactoryWebActivity.class, started).setup().get();
        assertEquals("Help", page.getTitle().toString());
        // The WebView is read as the first child of android.R.id.content.
        WebView webView = (WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }

    /** Macro parameters of the URL are replaced with their values. */
    @Test
    public void macroParametersAreReplaced() {
        // Besides the URL, only the true flag and the macro values are set; the assertion shows
        // that the null and false arguments add nothing to the URL.
        String url = AfWebViewUtils.buildAfWebViewUrl("https://h.example/u/${uid}", null, null, false, null, null, true,
                new utils.urlParam.UrlMacroparameterUtils.UrlParamValue().put("uid", "42"));
        assertEquals("https://h.example/u/42", url);
    }
}
