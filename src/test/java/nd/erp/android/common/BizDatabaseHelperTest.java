/*
 * Checks that BizDatabaseHelper opens a separate SQLite file for each organisation, upgrades an
 * older file, creates a missing one, and runs statement batches all or nothing. Each test signs in
 * and may pre-build an org's erp.db with companyDatabase at a chosen schema version. It then
 * points the ERP config at that org with signInTo before calling BizDatabaseHelper.getInstance.
 * That order matters because getInstance is expected to return the helper for whatever org the
 * config holds at that moment. The @After step removes the cached org_id, tells the ERP config
 * about the logout and signs out, so no org carries over into the next test.
 */
package nd.erp.android.common;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.erp.service.util.PreferenceUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.uc.account.NdUc;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

import nd.erp.sdk.ErpUserConfig;
import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class BizDatabaseHelperTest {

    @BeforeClass
    public static void startServer() {
        // The server starts once for the class; signInTo adds the org-user answer for each org it
        // switches to.
        RestServer.start();
    }

    @After
    public void signOut() throws Exception {
        PreferenceUtil.remove("org_id");
        ErpUserConfig.getInstance().notifyLogout();
        NdUc.getIAuthenticationManager().logout();
    }

    /** The company's database file as the app keeps it, made at a schema version. */
    private static void companyDatabase(String orgId, int version, String guid) {
        // The file goes in the external "database" files directory when there is one, otherwise in
        // the app's private "databases" directory, and always at orgId/erp.db below it.
        Application app = RuntimeEnvironment.getApplication();
        File dir = app.getExternalFilesDir("database");
        if (dir == null) {
            dir = app.getDir("databases", Context.MODE_PRIVATE);
        }
        File file = new File(dir, orgId + "/erp.db");
        // The per-org subdirectory must exist before openOrCreateDatabase can create the file
        // inside it.
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The db_guid row tells tests which org's file was opened. The bare two-column
        // WPeopleOrder table lets an upgrade's added columns be detected.
        db.execSQL("create table db_guid(guid text)");
        db.execSQL("insert into db_guid(guid) values (?)", new Object[]{guid});
        db.execSQL("create table WPeopleOrder(code int, sXmName text)");
        // The schema version stamped here is what an upgrade is measured from, for example 49
        // against the current 50.
        db.setVersion(version);
        db.close();
    }

    /** The signed-in user's org as the org service and the cached user info have it, once the ERP config sees it. */
    private static void signInTo(String orgId) throws Exception {
        // The user id comes from the session, so callers must log in before calling this.
        long uid = UCManager.getInstance().getCurrentUserId();
        // orgId goes into the JSON unquoted, so it must be numeric text such as "7".
        RestServer.put("/org/users/" + uid, "{\"user_id\":" + uid + ",\"org_id\":" + orgId + "}");
        PreferenceUtil.putString("org_id", orgId);
        // Up to 250 passes, 20 ms apart (about 5 seconds). Each pass calls notifyLogout and then
        // compares getUcOrganizationId with orgId, returning on a match.
        for (int i = 0; i < 250; i++) {
            ErpUserConfig.getInstance().notifyLogout();
            if (String.valueOf(ErpUserConfig.getInstance().getUcOrganizationId()).equals(orgId)) {
                return;
            }
            Thread.sleep(20);
        }
        fail("the ERP config did not take org " + orgId);
    }

    /** Each company has its own database; an older one is upgraded to the current schema when opened. */
    @Test
    public void eachCompanyHasItsOwnDatabaseUpgradedWhenOpened() throws Exception {
        NdUc.getIAuthenticationManager().login("frank", "secret", null, null);
        // Org 7 gets a version-49 file and org 8 a version-50 file. Opening 7 is expected to add
        // the four listed columns and stamp version 50, while 8 is already current.
        companyDatabase("7", 49, "seven");
        companyDatabase("8", 50, "eight");

        signInTo("7");
        BizDatabaseHelper seven = BizDatabaseHelper.getInstance();
        Cursor orders = seven.query("select * from WPeopleOrder");
        assertTrue(Arrays.asList(orders.getColumnNames()).containsAll(
                Arrays.asList("SInPersonUcUid", "SPersonUcUid", "SOuPersonUcUid", "ProjectName")));
        orders.close();
        assertEquals(50, seven.getDatabase().getVersion());

        signInTo("8");
        BizDatabaseHelper eight = BizDatabaseHelper.getInstance();
        // Switching orgs gives a different helper, and its db_guid value "eight" shows it opened
        // org 8's file rather than reusing org 7's.
        assertNotSame(seven, eight);
        Cursor guid = eight.query("select guid from db_guid");
        assertTrue(guid.moveToFirst());
        assertEquals("eight", guid.getString(0));
        guid.close();
    }

    /** A company without a database file yet gets one made on first use, holding its own guid. */
    @Test
    public void aNewCompanyGetsItsDatabaseMade() throws Exception {
        NdUc.getIAuthenticationManager().login("frank", "secret", null, null);
        signInTo("10");
        BizDatabaseHelper helper = BizDatabaseHelper.getInstance();

        Cursor guid = helper.query("select guid from db_guid");
        assertTrue(guid.moveToFirst());
        // No file exists for org 10, so the helper makes one. The guid it stores is expected to be
        // 36 characters long, the length of a hyphenated UUID string.
        assertEquals(36, guid.getString(0).length());
        guid.close();
        assertEquals(50, helper.getDatabase().getVersion());
    }

    /** A batch in a transaction stops at a failing statement and keeps none of it. */
    @Test
    public void aFailingBatchKeepsNothing() throws Exception {
        NdUc.getIAuthenticationManager().login("frank", "secret", null, null);
        companyDatabase("9", 50, "nine");
        signInTo("9");
        BizDatabaseHelper helper = BizDatabaseHelper.getInstance();

        // The first batch fails at the insert into the missing table Nowhere, so its earlier
        // insert of code 1 is rolled back and false comes back. The second batch carries a null
        // entry and still returns true.
        assertFalse(helper.execBatchSQL(new String[]{"insert into WPeopleOrder(code) values (1)", "insert into Nowhere values (2)"}, true));
        assertTrue(helper.execBatchSQL(new String[]{"insert into WPeopleOrder(code) values (3)", null}, true));

        Cursor codes = helper.query("select code from WPeopleOrder");
        // Only code 3 survives, which shows that nothing from the failed batch was kept.
        assertEquals(1, codes.getCount());
        assertTrue(codes.moveToFirst());
        assertEquals(3, codes.getInt(0));
        codes.close();
    }
}
