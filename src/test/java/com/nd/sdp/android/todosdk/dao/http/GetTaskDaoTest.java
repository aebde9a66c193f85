/*
 * Checks that GetTaskDao reads a task from the local RestServer and maps it onto TaskInfo: the
 * title, the sequence id sent as a string, the ISO deadline and the receivers. It also checks that
 * an id with no registered response fails with a DaoException.
 */
package com.nd.sdp.android.todosdk.dao.http;

import com.nd.sdp.android.todosdk.dao.http.bean.TaskInfo;
import com.nd.smartcan.frame.exception.DaoException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Locale;

import standin.RestServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GetTaskDaoTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Test
    public void oneTaskIsReadWithItsServerTimes() throws Exception {
        RestServer.put("/api/task/42/task_id", "{\"task_id\":42,\"seq_id\":\"9\",\"title\":\"Plan the trip\","
                + "\"dead_time\":\"2026-12-20T18:00:00.000+0000\",\"recv_info\":[{\"uid\":3}],\"remind\":[5]}");
        TaskInfo task = new GetTaskDao(42).get();
        assertEquals("Plan the trip", task.getTitle());
        assertEquals(Long.valueOf(9), task.getSeqID());
        // The server time carries a +0000 offset, so the expected value is parsed with an explicit
        // zone. Comparing epoch milliseconds keeps the assertion independent of the machine's time
        // zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mmZ", Locale.US).parse("2026-12-20 18:00+0000").getTime(), task.getEndTime());
        assertEquals(3, task.getReceivers().get(0).getUid());
    }

    @Test(expected = DaoException.class)
    public void aTaskTheServerDoesNotHaveFails() throws Exception {
        new GetTaskDao(43).get();
    }
}
