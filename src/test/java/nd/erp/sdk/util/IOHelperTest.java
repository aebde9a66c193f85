/*
 * Checks that IOHelper.writeFromInput passes on an IOException raised by its input stream partway
 * through, instead of returning normally after writing what it had read.
 */
package nd.erp.sdk.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class IOHelperTest {

    /** A download whose stream breaks midway ends in the error, not in the part written so far. */
    @Test(expected = IOException.class)
    public void aBrokenDownloadIsReportedAsAnError() throws Exception {
        InputStream broken = new InputStream() {
            private int left = 4;

            @Override
            public int read() throws IOException {
                // The post-decrement tests 4, 3, 2 and 1 before reaching 0, so the first four
                // reads each return 'm' and the fifth read throws.
                if (left-- > 0) {
                    return 'm';
                }
                throw new IOException("connection reset");
            }
        };
        // The target folder is the Robolectric application's cache directory, so a real writable
        // path exists. The test passes only if this call throws IOException.
        IOHelper.writeFromInput(RuntimeEnvironment.getApplication().getCacheDir().getPath(), "minutes.txt",
                broken, 7, 0, null);
    }
}
