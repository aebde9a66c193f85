/*
 * Starts ServerTimeService against a served /v1/server_time answer and checks that ServerTimeUtils
 * reports a time no earlier than the one served and less than a minute past it, even after the
 * service is destroyed.
 */
package com.nd.sdp.android.appraise.service;

import android.os.Looper;

import com.nd.sdp.android.appraise.utils.ServerTimeUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.text.SimpleDateFormat;
import java.util.Locale;

import standin.RestServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServerTimeServiceTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Test
    public void serviceKeepsTheServerTimeItFetched() throws Exception {
        RestServer.put("/v1/server_time", "{\"current_time\":\"2030-05-01T08:00:00.000+0000\"}");
        // Parsing the same string with the matching pattern gives the expected epoch milliseconds
        // for comparison.
        long serverTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
                .parse("2030-05-01T08:00:00.000+0000").getTime();

        ServiceController<ServerTimeService> service = Robolectric.buildService(ServerTimeService.class).create();
        // Polls at most 250 times at 20 ms, about five seconds, until the reported time has caught
        // up with the served one.
        for (int i = 0; i < 250 && ServerTimeUtils.getCurrentServerTime(RuntimeEnvironment.getApplication()) < serverTime; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        service.destroy();

        long kept = ServerTimeUtils.getCurrentServerTime(RuntimeEnvironment.getApplication());
        // The kept time must fall between the served time and 60000 ms, one minute, after it.
        assertTrue(kept >= serverTime && kept < serverTime + 60000);
    }
}
