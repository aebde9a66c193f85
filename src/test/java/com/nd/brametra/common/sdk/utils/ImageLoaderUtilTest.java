package com.nd.brametra.common.sdk.utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderUtilTest {
    private static String host;

    @BeforeClass
    public static void startServer() {
        host = RestServer.start();
        RestServer.put("/static/pic", "\"picture\"");
        RestServer.put("/static/plain", "\"plain\"");
    }

    /** A content-service picture is cached at its converted size: found and cleared by its plain URL. */
    @Test
    public void aContentServicePictureIsFoundAndClearedUnderItsConvertedUrl() throws Exception {
        String url = host + "/static/pic?from=cdn-files.example";

        File file = ImageLoaderUtil.downloadOnly(ImagePathUtil.getConvertNormalPath(url));
        assertEquals("\"picture\"", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        assertEquals(file, ImageLoaderUtil.findSource(true, url));
        assertNull(ImageLoaderUtil.findSource(false, url));
        assertEquals(1, ImageLoaderUtil.findFiles(true, url).size());

        ImageLoaderUtil.clearDiskByUrl(true, url);
        assertNull(ImageLoaderUtil.findSource(true, url));
    }

    /** A picture the content service flag names but that lies on another host is cached, found and cleared by its plain URL. */
    @Test
    public void aFlaggedPictureOnAnotherHostIsFoundAndClearedUnderItsPlainUrl() throws Exception {
        String url = host + "/static/plain";

        File file = ImageLoaderUtil.downloadOnly(url);
        assertNotNull(file);
        assertEquals(file, ImageLoaderUtil.findSource(true, url));

        ImageLoaderUtil.clearDiskByUrl(true, url);
        assertNull(ImageLoaderUtil.findSource(false, url));
    }

    /** A download that fails reaches no action and does not throw. */
    @Test
    public void aFailedDownloadIsQuiet() {
        final List<File> got = new ArrayList<>();
        ImageLoaderUtil.downloadReactive(host + "/static/none", new Action1<File>() {
            @Override
            public void call(File file) {
                got.add(file);
            }
        });
        assertTrue(got.isEmpty());
    }
}
