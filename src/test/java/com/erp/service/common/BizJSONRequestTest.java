package com.erp.service.common;

import com.nd.uc.account.NdUc;

import nd.erp.android.entity.UploadResult;
import nd.erp.android.util.net.HttpParams;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BizJSONRequestTest {
    private static String host;

    @BeforeClass
    public static void startServer() {
        host = RestServer.start();
        RestServer.answer("/api/erp/Upload", "{\"IsSuccess\":true,\"UploadSize\":7,\"NewFilePath\":\"/files/minutes.txt\"}");
    }

    @Before
    public void signIn() throws Exception {
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
    }

    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
        BizJSONRequest.getReqHeader().remove("USERGUID");
        BizJSONRequest.getReqHeader().remove("userId");
        BizJSONRequest.clearHeader();
    }

    /** An entity goes out as a JSON POST; a GET with query fields reads the matching items back as an array. */
    @Test
    public void aPostedEntityIsReadBackAsAJsonArray() throws Exception {
        BizJSONRequest.setHeaderByUserInfo(null, "guid-1");
        Map<String, Object> task = new HashMap<String, Object>();
        task.put("title", "report");
        task.put("owner", "A001");
        BizJSONRequest.send(host + "/api/erp/tasks", null, task);

        JSONArray found = BizJSONRequest.sendForJSONArray(host + "/api/erp/tasks", new HttpParams("owner", "A001"));
        assertEquals(1, found.length());
        assertEquals("report", found.getJSONObject(0).getString("title"));
    }

    /** A POST with no entity goes out with an empty body and returns the server's answer. */
    @Test
    public void aPostWithoutAnEntityIsSent() throws Exception {
        UploadResult result = BizJSONRequest.sendForEntity(host + "/api/erp/Upload", null, null, UploadResult.class);
        assertTrue(result.isIsSuccess());
    }

    /** A file upload sends the file with its name and reports the server's answer and the bytes written. */
    @Test
    public void anUploadReturnsTheServersResult() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "minutes.txt");
        Files.write(file.toPath(), "minutes".getBytes("UTF-8"));
        final List<Long> written = new ArrayList<Long>();

        UploadResult result = BizJSONRequest.upload(host + "/api/erp/Upload", file, null, 3,
                (bytes, sent) -> written.add(bytes));

        assertTrue(result.isIsSuccess());
        assertEquals("/files/minutes.txt", result.getNewFilePath());
        assertEquals(Long.valueOf(7), written.get(written.size() - 1));
        assertTrue(RestServer.get("/api/erp/Upload").contains("minutes"));
    }

    /** Clearing the header after a user leaves drops his identity from the requests that follow. */
    @Test
    public void clearingTheHeaderDropsTheUsersIdentity() {
        BizJSONRequest.setHeaderByUserInfo("42", "guid-1");
        BizJSONRequest.clearHeader();
        assertFalse(BizJSONRequest.getReqHeader().containsKey("USERGUID"));
        assertFalse(BizJSONRequest.getReqHeader().containsKey("userId"));
    }

    /** An upload to a server that can't be reached ends with no result once the tries are used up. */
    @Test
    public void anUnreachableUploadEndsWithNoResult() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "minutes.txt");
        Files.write(file.toPath(), "minutes".getBytes("UTF-8"));
        assertNull(BizJSONRequest.upload("http://127.0.0.1:1/api/erp/Upload", file, null, 2, (bytes, sent) -> { }));
    }
}
