/*
 * Checks ImageLoaderUtil's disk cache for a picture served by RestServer. The picture is
 * downloaded under its converted normal-size URL, then looked up, listed and cleared by the plain
 * URL it came from.
 */
package com.nd.brametra.common.sdk.utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderUtilTest {
    /**
     * Base URL returned by RestServer.start(), used to build the picture's address.
     */
    private static String host;

    @BeforeClass
    public static void startServer() {
        host = RestServer.start();
        // The body is a JSON string literal, so the cached file's bytes include the quotes.
        RestServer.put("/static/pic", "\"picture\"");
    }

    /** A content-service picture is cached at its converted size: found and cleared by its plain URL. */
    @Test
    public void aContentServicePictureIsFoundAndClearedUnderItsConvertedUrl() throws Exception {
        // The query parameter gives the URL the form the test treats as a content-service picture.
        String url = host + "/static/pic?from=cdn-files.example";

        File file = ImageLoaderUtil.downloadOnly(ImagePathUtil.getConvertNormalPath(url));
        assertEquals("\"picture\"", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        // The lookup by plain URL with true must return the very file the converted download
        // produced, while the lookup with false finds nothing.
        assertEquals(file, ImageLoaderUtil.findSource(true, url));
        assertNull(ImageLoaderUtil.findSource(false, url));
        assertEquals(1, ImageLoaderUtil.findFiles(true, url).size());

        // After clearing by plain URL, the lookup with true must come back empty.
        ImageLoaderUtil.clearDiskByUrl(true, url);
        assertNull(ImageLoaderUtil.findSource(true, url));
    }
}
