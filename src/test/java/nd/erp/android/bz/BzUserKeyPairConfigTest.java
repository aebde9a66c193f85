/*
 * A Robolectric test stores settings per user through BzUserKeyPairConfig, then reads them back
 * for user A001 and user B002. Values set for A001, including a Date, come back for A001 only.
 * B002 gets the default where one is given and null where none is. DaLoginUser reads the same
 * stored sync time, and setLastSyncTime then stamps the current time for B002.
 */
package nd.erp.android.bz;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import nd.erp.android.da.DaLoginUser;
import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BzUserKeyPairConfigTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    /** Settings are kept per user: typed values read back for that user only, with defaults for the rest. */
    @Test
    public void settingsAreKeptPerUser() throws Exception {
        BzUserKeyPairConfig.setUserKeyPairConfig("A001", "showFinished", "true");
        BzUserKeyPairConfig.setUserKeyPairConfig("A001", "pageSize", "30");
        // Parsed in the local time zone; the test only needs the same Date instance to come back
        // equal.
        Date monday = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-14 08:30:00");
        BzUserKeyPairConfig.setUserKeyPairConfig("A001", "dLastSyncDataTime", monday);

        assertEquals("30", BzUserKeyPairConfig.getUserKeyPairConfig("A001", "pageSize", "20").getValue());
        // B002 never set pageSize, so the given default "20" comes back.
        assertEquals("20", BzUserKeyPairConfig.getUserKeyPairConfig("B002", "pageSize", "20").getValue());
        // The overload without a default returns null for a key the user never set.
        assertNull(BzUserKeyPairConfig.getUserKeyPairConfig("B002", "showFinished"));
        // A value stored as a Date is read back as an equal Date, and the default is not used.
        assertEquals(monday, BzUserKeyPairConfig.getUserKeyPairConfig("A001", "dLastSyncDataTime", new Date(0)));
        // DaLoginUser reads the same stored value for A001.
        assertEquals(monday, new DaLoginUser().getLastSyncDataTime("A001"));
        Date never = new DaLoginUser().getLastSyncDataTime("B002");
        // This only checks that B002's value differs from A001's; what B002 gets back is left
        // open.
        assertFalse(monday.equals(never));
        assertTrue(new DaLoginUser().setLastSyncTime("B002"));
        // The stamped time must lie within 5000 ms of now.
        assertTrue(Math.abs(new DaLoginUser().getLastSyncTime("B002").getTime() - System.currentTimeMillis()) < 5000);
    }
}
