package nd.erp.sdk.web;

import android.content.Context;
import android.net.Uri;
import android.webkit.ValueCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class NDWebChromeClientTest {

    /** A page's file chooser request goes to the wrapped client with an empty capture; console lines are logged with their source. */
    @Test
    public void theFileChooserGoesToTheWrappedClientAndConsoleLinesAreLogged() {
        Context context = RuntimeEnvironment.getApplication();
        final List<String> asked = new ArrayList<String>();
        NDWebChromeClient screen = new NDWebChromeClient(context) {
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                asked.add(acceptType + "|" + capture);
            }
        };
        NDWebChromeClient client = new NDWebChromeClient(context, screen);

        client.openFileChooser(null, "image/*");
        client.onConsoleMessage("ready", 3, "page.html");

        assertEquals("[image/*|]", asked.toString());
        assertEquals("ready -- from line:3 of page.html", ShadowLog.getLogsForTag(NDWebChromeClient.TAG).get(0).msg);
    }

    /** A page's file chooser on a client that wraps none is answered with no file. */
    @Test
    public void aFileChooserWithNoWrappedClientIsAnsweredWithNoFile() {
        final List<Uri> chosen = new ArrayList<Uri>();
        new NDWebChromeClient(RuntimeEnvironment.getApplication()).openFileChooser(chosen::add, "image/*");
        assertEquals(1, chosen.size());
        assertNull(chosen.get(0));
    }
}
