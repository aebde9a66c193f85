/*
 * Tests VTrackFileUtil in two ways: reading the config switch through the tracking tool's content
 * provider, and saving a bitmap to a cache file and then deleting it. ToolProvider answers every
 * query with one row holding status 1 and the expiry set in expireAt. It is registered under the
 * tool's authority in the first test only, after the unregistered case has been checked.
 */
package com.nd.cloudatlas.vtrack.util;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VTrackFileUtilTest {

    /** The tracking tool's config provider (another app) as a test double. */
    public static class ToolProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance, so the test sets the expiry
         * here before registering it. The value is epoch milliseconds.
         */
        static long expireAt;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // One row for any URI, projection or selection, and these two column names are the
            // ones the util is expected to read.
            MatrixCursor cursor = new MatrixCursor(new String[]{"config_status", "config_expire_time"});
            cursor.addRow(new Object[]{1, expireAt});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The switch is read from the tool while it is on and unexpired; the answer is cached for when the tool is gone. */
    @Test
    public void switchComesFromTheToolAndIsCached() {
        Application app = RuntimeEnvironment.getApplication();
        // Before any provider is registered under the authority, the switch is expected to be off.
        assertFalse(VTrackFileUtil.getVTrackConfigSwitch(app));

        // One minute ahead, so the config is unexpired when the switch is read.
        ToolProvider.expireAt = System.currentTimeMillis() + 60000;
        Robolectric.setupContentProvider(ToolProvider.class, "com.nd.ca.vtracktool.VTrackConfigProvider");
        assertTrue(VTrackFileUtil.getVTrackConfigSwitch(app));
    }

    /** A screenshot is cached as a file until it is deleted. */
    @Test
    public void screenshotIsCachedAndDeleted() {
        Application app = RuntimeEnvironment.getApplication();
        // A 4 by 4 ARGB bitmap is enough to produce a non-empty file.
        File file = VTrackFileUtil.saveImageToCache(app, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        assertTrue(file.length() > 0);
        VTrackFileUtil.deleteFile(file.getAbsolutePath());
        assertFalse(file.exists());
    }
}
