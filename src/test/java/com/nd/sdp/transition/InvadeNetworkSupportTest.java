/*
 * Checks that one network call handed to InvadeNetworkSupport.collectNetwork ends up as a single
 * NetworkMonitorCell in NetMonitorCache. The cell must keep the host taken from the URL, the
 * status code, the elapsed time and the headers.
 */
package com.nd.sdp.transition;

import android.app.Application;

import com.google.gson.JsonObject;
import com.nd.sdp.networkmonitor.greendao.NetMonitorCache;
import com.nd.sdp.networkmonitor.greendao.NetworkMonitorCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class InvadeNetworkSupportTest {

    /** A call recorded on the main thread is written to the network monitor's store in the background. */
    @Test
    public void callIsRecordedForTheNetworkMonitor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JsonObject headers = new JsonObject();
        headers.addProperty("Accept", "application/json");
        // 35 is the value expected back as the cell's elapsed time. The other numbers are not
        // checked.
        InvadeNetworkSupport.collectNetwork(app, "https://api.example.org/v1/items?x=1", "GET", "x=1", 200, 512,
                1000L, 35L, Arrays.asList("a.B.c(B.java:1)"), headers);
        List<NetworkMonitorCell> cells = NetMonitorCache.load(app);
        // The store is written off the calling thread, so it is polled every 20 ms, up to 750
        // times (about 15 seconds), until a cell appears.
        for (int i = 0; i < 750 && cells.isEmpty(); i++) {
            Thread.sleep(20);
            cells = NetMonitorCache.load(app);
        }
        assertEquals(1, cells.size());
        NetworkMonitorCell cell = cells.get(0);
        assertEquals("api.example.org", cell.getHostname());
        assertEquals(200, cell.getStatus_code());
        assertEquals(35L, cell.getElapsed());
        // The headers are stored as the JSON text of the JsonObject.
        assertEquals("{\"Accept\":\"application/json\"}", cell.getHeaders());
    }
}
