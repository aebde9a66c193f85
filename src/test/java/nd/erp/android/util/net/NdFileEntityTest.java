/*
 * Checks that NdFileEntity, which wraps an OkHttp RequestBody for a file and reports progress
 * through a callback, can be written twice. The second write must deliver the whole file to its
 * new sink, and the progress count must start again from zero.
 */
package nd.erp.android.util.net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NdFileEntityTest {

    /** A body written again, as on a retry or redirect, goes whole to the new sink and its progress starts over. */
    @Test
    public void aSecondWriteGoesToTheNewSink() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "minutes.txt");
        // "minutes" is 7 bytes in UTF-8, the count the last progress report is expected to hold.
        Files.write(file.toPath(), "minutes".getBytes("UTF-8"));
        final List<Long> sent = new ArrayList<Long>();
        NdFileEntity entity = new NdFileEntity(
                RequestBody.create(MediaType.parse("application/octet-stream"), file), file,
                (bytes, f) -> sent.add(bytes));

        // The first write goes to a buffer that is thrown away; only the second buffer's content
        // is checked.
        entity.writeTo(new Buffer());
        Buffer second = new Buffer();
        entity.writeTo(second);

        assertEquals("minutes", second.readUtf8());
        assertEquals(Long.valueOf(7), sent.get(sent.size() - 1));
        // Exactly two reports, the last being 7. Progress counted across both writes would have
        // reached 14.
        assertEquals(2, sent.size());
    }
}
