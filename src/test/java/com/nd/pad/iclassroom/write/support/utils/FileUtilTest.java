/*
 * Saves a JSON string as handwriting data under a key, reads it back and maps it to a list of
 * Stroke objects.
 */
package com.nd.pad.iclassroom.write.support.utils;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    /**
     * Public with public int fields so the JSON mapper can build and fill it.
     */
    public static class Stroke {
        public int x;
        public int y;
    }

    /** Handwriting data is saved as a snapshot and read back as a list of strokes. */
    @Test
    public void handwritingIsSavedAndReadBack() {
        Application app = RuntimeEnvironment.getApplication();
        FileUtil.saveWriteData(app, "page1", "[{\"x\":1,\"y\":2},{\"x\":3,\"y\":4}]");
        List<Stroke> strokes = JsonUtils.createListFromJson(FileUtil.loadWriteData(app, "page1"), Stroke.class);
        assertEquals(2, strokes.size());
        assertEquals(4, strokes.get(1).y);
        // Input that is not JSON gives null rather than an exception.
        assertNull(JsonUtils.createListFromJson("not json", Stroke.class));
    }
}
