/*
 * Checks Engine's compress on files in the app's cache directory. An eight-byte input is copied
 * through unchanged, a 400 by 400 PNG is re-encoded as JPEG, and a JPEG whose EXIF holds a
 * southern latitude keeps that reference in its output. picture() writes the flat-colour PNG used
 * as the larger input.
 */
package com.nd.sdp.android.common.ui.mediacompress.image;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import standin.RestServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    /**
     * Writes a side by side bitmap of one colour as PNG at quality 100 and returns the file.
     */
    private static File picture(String name, int side) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF336699);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void aPictureSmallerThanItsEstimateIsCopiedAsItIs() throws Exception {
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tiny.png");
        // Engine must return target itself and leave exactly these eight bytes in it.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
        Files.write(source.toPath(), bytes);
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tiny_out.png");

        File result = new Engine(source.getAbsolutePath(), target).compress();
        assertEquals(target, result);
        assertArrayEquals(bytes, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void aLargerPictureIsEncodedAgainAsJpeg() throws Exception {
        File source = picture("large.png", 400);
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "large_out.jpg");
        // Checks that this input is larger than the one in the test above.
        assertTrue(source.length() > 100);

        new Engine(source.getAbsolutePath(), target).compress();
        byte[] out = Files.readAllBytes(target.toPath());
        // The first two bytes of the output are the JPEG start-of-image marker, FF D8.
        assertEquals((byte) 0xFF, out[0]);
        assertEquals((byte) 0xD8, out[1]);
    }

    @Test
    public void aPhotoTakenSouthOfTheEquatorKeepsItsHemisphere() throws Exception {
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "south.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF336699);
        try (FileOutputStream out = new FileOutputStream(source)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(source.getAbsolutePath());
        // The latitude is in EXIF's rational degrees, minutes, seconds form; saveAttributes writes
        // the tags back into the source file.
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, "33/1,52/1,0/1");
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "S");
        exif.saveAttributes();
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "south_out.jpg");

        new Engine(source.getAbsolutePath(), target).compress();
        // Only the hemisphere reference is checked in the output.
        assertEquals("S", new ExifInterface(target.getAbsolutePath()).getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF));
    }
}
