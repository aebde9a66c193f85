/*
 * Checks that UploadBiz.upload obtains a session from the sessions endpoint and stores the file in
 * that session's folder. The assertions run right after upload returns, so the listener must
 * already have been called by then, with success and failure results collected in the same list.
 */
package com.nd.cloud.org.business;

import android.app.Application;

import com.nd.cloud.org.SyncService;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.uc.account.NdUc;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UploadBizTest {
    private static final String SESSIONS = "/api/brametra/UploadApi/Sessions.ashx";

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
    }

    /** An org file is uploaded into the folder of the session the upload API hands out; the listener hears the stored entry. */
    @Test
    public void aFileIsUploadedWithTheSessionsFolder() throws Exception {
        // A fresh session ID is used each run. The folder "/cocs3/org" is what the stored entry's
        // path must start with.
        RestServer.answer(SESSIONS, "{\"session\":\"" + UUID.randomUUID() + "\",\"path\":\"/cocs3/org\"}");
        NdUc.getIAuthenticationManager().login("dora", "secret", null, null);
        Robolectric.buildService(SyncService.class).create();
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "logo.png");
        // Two bytes are enough content. The file is written in the app's cache directory.
        Files.write(file.toPath(), new byte[]{7, 7});
        final List<Object> results = new ArrayList<>();

        // The last assertion finds "55" as the uid in the session request.
        UploadBiz.upload(app, ProtocolConstant.ENV_TYPE.FORMAL, "55", file.getPath(), "logo.png", new IDataProcessListener() {
            public void onNotifyProgress(String remoteUrl, String localFilePath, boolean isDownFile, long progress, long total) { }
            // A failure is added to the same list, so a failed upload still makes one result and
            // its exception text shows up in the assertion message.
            public void onNotifyPostFail(String remoteUrl, String localFilePath, boolean isDownFile, Exception exception) { results.add(exception); }
            public void onNotifyBeginExecute(String remoteUrl, String localFilePath, boolean isDownFile) { }
            public void onNotifyPostExecute(String remoteUrl, String localFilePath, boolean isDownFile, Object object) { results.add(object); }
        });

        assertEquals(1, results.size());
        // Expected path is the session folder followed by the file name passed to upload.
        assertTrue(String.valueOf(results.get(0)), String.valueOf(results.get(0)).contains("\"path\":\"/cocs3/org/logo.png\""));
        assertTrue(RestServer.get(SESSIONS).contains("\"uid\":\"55\""));
    }
}
