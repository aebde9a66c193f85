/*
 * Runs FileTransport.download against a local RestServer that serves one JSON file, with a user
 * logged in. It checks the result code, the bytes saved under external storage and the last
 * progress report. The server starts once for the class, and each test logs out afterwards so the
 * login does not carry into later tests.
 */
package nd.erp.sdk.http.raw;

import android.os.Environment;

import com.nd.uc.account.NdUc;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.RestServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FileTransportTest {
    /**
     * Base address from RestServer.start, put in front of every path downloaded here.
     */
    private static String host;

    @BeforeClass
    public static void startServer() {
        host = RestServer.start();
        // Registers the body the server returns for this path; the saved file must match it byte
        // for byte.
        RestServer.put("/files/erp/report.json", "{\"title\":\"weekly report\"}");
    }

    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
    }

    /** A file is saved under external storage and its progress is told. */
    @Test
    public void aFileIsSavedUnderExternalStorageWithProgress() throws Exception {
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
        final List<Long> progress = new ArrayList<Long>();

        // The folder "erp/" and the name "report.json" are joined under external storage, which is
        // where the file is read back below. The progress callback keeps only the downloaded
        // count.
        FileTransport.DownloadResult result = FileTransport.download(host + "/files/erp/report.json", "erp/",
                "report.json", true, 1, (downloaded, total, delta) -> progress.add(downloaded), false);

        assertEquals(FileTransport.DownloadResult.success, result);
        File saved = new File(Environment.getExternalStorageDirectory(), "erp/report.json");
        assertEquals("{\"title\":\"weekly report\"}", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
        // The last progress value must equal the saved file's length, so the final report carries
        // the full size.
        assertEquals(Long.valueOf(saved.length()), progress.get(progress.size() - 1));
    }
}
