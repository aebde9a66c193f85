/*
 * Checks the gallery's system-share long-click item. It is labelled "Share" and reports itself
 * available for a local picture. On click it copies the picture into the external cache as
 * "share_images/cat.jpg" and starts a chooser that wraps an ACTION_SEND intent with a JPEG type
 * and a content URI. The activity is started asynchronously, so the test polls for it.
 */
package com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SystemShareClickItemTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Test
    public void aGalleryPictureIsCopiedAndOfferedToOtherApps() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File picture = new File(activity.getCacheDir(), "cat");
        // Four fixed bytes serve as the picture content. The file name has no extension, and the
        // copy checked below has ".jpg" added.
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0x10});

        SystemShareClickItem item = new SystemShareClickItem();
        assertEquals("Share", item.getLable(activity));
        // isAvailable returns an observable, and toBlocking().first() waits for its first value.
        assertTrue(item.isAvailable(activity, "http://pictures/cat", picture, null).toBlocking().first());
        item.onClick(activity, "http://pictures/cat", picture, null);

        Intent chooser = null;
        // Polls up to 150 times at 20 ms, about three seconds, idling the main looper each time so
        // posted work runs. It stops at the first started activity.
        for (int i = 0; i < 150 && chooser == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            chooser = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(chooser);
        // The chooser carries the real share intent as its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertTrue(new File(activity.getExternalCacheDir(), "share_images/cat.jpg").exists());
    }
}
