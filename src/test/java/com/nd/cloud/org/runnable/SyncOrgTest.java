/*
 * Tests the org sync: SyncService pulling departments and people from the incremental endpoints
 * into the stores, CalcMgrDepartment working out the managed departments from the ERP user rule,
 * and a retry after a failed sync. Before each test a user logs in and a rule for company 100 with
 * department 2 is synced. After each test the user logs out and both store fields of
 * DbServiceFactory are cleared by reflection, so stores swapped in by one test do not carry over
 * to the next. The retry test swaps in in-memory stores that share this class's lists, counter and
 * flag.
 */
package com.nd.cloud.org.runnable;

import android.os.Looper;

import com.erp.service.common.CloudPersonInfoBz;
import com.erp.service.entity.UserRule;
import com.erp.service.userapi.BrameTraUserManager;
import com.erp.service.userapi.CloudUserEvent;
import com.nd.cloud.org.CurrentPeopleInfo;
import com.nd.cloud.org.SyncService;
import com.nd.cloud.org.entity.OrgDepartment;
import com.nd.cloud.org.entity.OrgPeople;
import com.nd.cloud.org.service.DbServiceFactory;
import com.nd.cloud.org.service.IDepartmentDbService;
import com.nd.cloud.org.service.IPerpeoDbService;
import com.nd.uc.account.NdUc;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SyncOrgTest {

    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
        set("mDepartmentDbService", null);
        set("mPerpeoDbService", null);
    }
    private static final String API = "/api/brametra/OrganizationApi/";

    /**
     * Synchronized because the sync can add rows from another thread while the test reads the
     * lists in waitFor.
     */
    private final List<OrgDepartment> departments = Collections.synchronizedList(new ArrayList<OrgDepartment>());
    private final List<OrgPeople> people = Collections.synchronizedList(new ArrayList<OrgPeople>());
    /**
     * Counts calls to the department store's getLastDate, one per sync attempt: one attempt makes
     * it 1 and the retry makes it 2.
     */
    private final AtomicInteger reads = new AtomicInteger();
    /**
     * Volatile because the store reads it on the sync's thread while the test thread flips it.
     */
    private volatile boolean storeBroken;

    @BeforeClass
    public static void startServer() {
        RestServer.start();
        // Sales (2) under 1 and North (3) under Sales, both in company 100. The people answer puts
        // Ann in department 2 and Ben in 3.
        RestServer.put(API + "MGetIncDepList.ashx", "{\"Code\":1,\"Data\":{\"HasNextPage\":false,\"Rows\":["
                + "{\"DepId\":2,\"ComId\":100,\"DepName\":\"Sales\",\"FDepCode\":1},{\"DepId\":3,\"ComId\":100,\"DepName\":\"North\",\"FDepCode\":2}]}}");
        RestServer.put(API + "MGetIncPeoList.ashx", "{\"Code\":1,\"Data\":{\"HasNextPage\":false,\"Rows\":["
                + "{\"PersonId\":11,\"ComId\":100,\"LFlag\":1,\"SPersonName\":\"Ann\",\"LDepCode\":2},{\"PersonId\":12,\"ComId\":100,\"LFlag\":1,\"SPersonName\":\"Ben\",\"LDepCode\":3}]}}");
    }

    @Before
    public void signIn() throws Exception {
        NdUc.getIAuthenticationManager().login("judy", "secret", null, null);
        UserRule rule = new UserRule();
        rule.setComId(100);
        // Department 2 is the configured one. With North (3) below it, the managed list expected
        // later is [2, 3].
        rule.setDeptRules("2");
        BrameTraUserManager.syncCloudUserInfo(rule);
    }

    /** Department and people stores that count reads and can be broken, in place of the database. */
    private void useInMemoryStores() throws Exception {
        set("mDepartmentDbService", new IDepartmentDbService() {
            public List<OrgDepartment> queryDepartments(long cId) { return departments; }
            public List<OrgDepartment> queryDepartmentsWithPId(long cId, long pid) { return new ArrayList<>(); }
            public List<OrgDepartment> queryChildDepartments(long cId, List<Long> subIds) {
                List<OrgDepartment> children = new ArrayList<>();
                for (OrgDepartment dep : departments) {
                    if (subIds.contains(dep.getFDepCode())) {
                        children.add(dep);
                    }
                }
                return children;
            }
            public String getLastDate(long cId) throws RuntimeException {
                reads.incrementAndGet();
                if (storeBroken) {
                    throw new android.database.SQLException("store is broken");
                }
                return "";
            }
            public void batchCreateOrUpdate(List<OrgDepartment> rows) { departments.addAll(rows); }
        });
        set("mPerpeoDbService", new IPerpeoDbService() {
            public Map<String, Long> getDepartmentPersons(long cId, long depId) { return null; }
            public List<OrgPeople> queryByDepId(long cId, String depId, String name, String pinyinSpell, String jianPin,
                                                String dept, String contact, String[] contactIds) { return people; }
            public List<OrgPeople> queryAll(long cId, String sort, String[] contactIds) { return people; }
            public OrgPeople getPeopleById(long id) { return null; }
            public String getLastDate(long cId) { return ""; }
            public void updateDepartment(long dept) { }
            public void batchCreateOrUpdate(List<OrgPeople> rows) { people.addAll(rows); }
        });
    }

    /**
     * Overwrites a private field of the DbServiceFactory singleton. The name must match a declared
     * field, or getDeclaredField throws NoSuchFieldException. Passing null, as signOut does,
     * clears the swap.
     */
    private static void set(String field, Object store) throws Exception {
        Field f = DbServiceFactory.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(DbServiceFactory.getInstance(), store);
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /** When the ERP user is ready the service syncs departments and people and works out the managed departments. */
    @Test
    public void theServiceSyncsTheOrgAndTheManagedDepartments() throws Exception {
        // The ready event is posted before the service is created and started, and the test then
        // expects the sync to run with no further prompting.
        CloudUserEvent.getInstance().post(true);
        // Flags 0 and start ID 1.
        Robolectric.buildService(SyncService.class).create().startCommand(0, 1);

        IPerpeoDbService peopleStore = DbServiceFactory.getInstance().getPerpeoDbService();
        // Here the factory's own stores are used. The test waits until both people are stored and
        // expects the departments to be in place by then, in the order the server sent them.
        waitFor(() -> peopleStore.queryAll(100, null, null).size() == 2);
        List<OrgDepartment> departments = DbServiceFactory.getInstance().getDepartmentDbService().queryDepartments(100);
        assertEquals(Arrays.asList("Sales", "North"), Arrays.asList(departments.get(0).getDepName(), departments.get(1).getDepName()));
        assertEquals("Ann", peopleStore.queryAll(100, null, null).get(0).getSPersonName());
        // The managed departments are the configured one and, once synced, the departments below it.
        new CalcMgrDepartment().run();
        assertEquals(Arrays.asList(2L, 3L), CurrentPeopleInfo.getInstance(RuntimeEnvironment.getApplication()).getManageDepartmentIds());
        // The rule's company ID is also expected back from CloudPersonInfoBz, as a string.
        assertEquals(String.valueOf(100), CloudPersonInfoBz.getComId());
    }

    /** A failed sync is tried again five minutes later. */
    @Test
    public void aFailedSyncIsRetriedFiveMinutesLater() throws Exception {
        // The stores are swapped in before the service is created, so the sync reaches the
        // counting, breakable stores.
        useInMemoryStores();
        Robolectric.buildService(SyncService.class).create();
        storeBroken = true;
        // The first attempt throws inside getLastDate, so reads becomes 1 and nothing is stored.
        SyncOrg.getInstance().execute();
        assertEquals(1, reads.get());
        storeBroken = false;
        // idleFor moves the main looper's clock forward. After four minutes no retry has run.
        // After one more minute, five in all, the retry runs with the store working again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertEquals(1, reads.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // The retry completes asynchronously, so the test waits until both people are stored
        // before checking that reads went to 2.
        waitFor(() -> people.size() == 2);
        assertEquals(2, reads.get());
    }
}
