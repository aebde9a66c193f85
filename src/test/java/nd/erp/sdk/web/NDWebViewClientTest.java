/*
 * Checks how NDWebViewClient routes a URL request. With no INDWebViewClient set, the client loads
 * the URL into the WebView itself. Once a listener is set and returns true, the jump goes to the
 * listener and the view is not loaded. After onPageFinished, the view's settings no longer block
 * network images.
 */
package nd.erp.sdk.web;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NDWebViewClientTest {

    /** A link opens in the same view unless a listener takes the jump; a loaded page shows network images again. */
    @Test
    public void linksOpenInTheViewUnlessTheListenerTakesThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView view = new WebView(activity);
        NDWebViewClient client = new NDWebViewClient(activity);

        // A true result with the URL recorded by the view's shadow shows that the client handled
        // the load itself.
        assertTrue(client.shouldOverrideUrlLoading(view, "http://work.example/a"));
        assertEquals("http://work.example/a", shadowOf(view).getLastLoadedUrl());

        final List<String> jumps = new ArrayList<>();
        // intf is assigned directly as a field. This listener records each URL it is offered and
        // claims it by returning true.
        client.intf = new INDWebViewClient() {
            public boolean listeningURLJump(WebView v, String url) { jumps.add(url); return true; }
        };
        assertTrue(client.shouldOverrideUrlLoading(view, "app://todo/1"));
        assertEquals("[app://todo/1]", jumps.toString());
        assertEquals("http://work.example/a", shadowOf(view).getLastLoadedUrl());

        // Blocking is switched on first, so the assertion below can only pass if onPageFinished
        // turned it off.
        view.getSettings().setBlockNetworkImage(true);
        client.onPageFinished(view, "http://work.example/a");
        assertFalse(view.getSettings().getBlockNetworkImage());
    }
}
