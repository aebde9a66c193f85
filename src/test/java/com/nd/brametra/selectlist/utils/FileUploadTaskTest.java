/*
 * Checks that FileUploadTask uploads a file for the ERP user set through BrameTraUserManager and
 * passes the file's server address to its listener. The task asks the sessions path for an upload
 * session, and the server answers with a session id and a folder. The listener then receives host
 * + "/static" + folder + "/" + file name. The user is cleared after each test.
 */
package com.nd.brametra.selectlist.utils;

import android.app.Activity;
import android.os.Looper;

import com.erp.service.entity.UserRule;
import com.erp.service.userapi.BrameTraUserManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileUploadTaskTest {
    /**
     * Path of the upload sessions endpoint, used both to seed the answer and to read back what the
     * task sent.
     */
    private static final String SESSIONS = "/api/brametra/UploadApi/Sessions.ashx";
    private static String host;

    @BeforeClass
    public static void startServer() {
        host = RestServer.start();
        // The answer's path /cocs3/crm is the folder the file address is built from; the session
        // id is random on each run.
        RestServer.answer(SESSIONS, "{\"session\":\"" + UUID.randomUUID() + "\",\"path\":\"/cocs3/crm\"}");
    }

    @After
    public void clearUser() {
        BrameTraUserManager.clear();
    }

    /** A screen uploads a file for the ERP user and gets the file's server address back. */
    @Test
    public void theUploadedFilesAddressReachesTheListener() throws Exception {
        UserRule rule = new UserRule();
        // The user's UC uid 2007 is expected to reach the sessions request as the string "2007".
        rule.setUcUid(2007);
        BrameTraUserManager.syncCloudUserInfo(rule);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(activity.getCacheDir(), "visit.jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        // A synchronized list because the test does not fix which thread calls the listener.
        final List<String> addresses = Collections.synchronizedList(new ArrayList<String>());

        new FileUploadTask(activity, file.getPath(), "visit.jpg", new FileUploadTask.UpdateListener() {
            public void doUpdate(String editStr) { addresses.add(editStr); }
        }).execute();

        // Polls up to 250 times, 20 ms apart, idling the main looper so the task's result can
        // reach the listener.
        for (int i = 0; i < 250 && addresses.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one address is expected: host + "/static/cocs3/crm/visit.jpg".
        assertEquals("[" + host + "/static/cocs3/crm/visit.jpg]", addresses.toString());
        // What the server recorded at the sessions path must carry the user's uid as a quoted
        // string.
        assertTrue(RestServer.get(SESSIONS).contains("\"uid\":\"2007\""));
    }
}
