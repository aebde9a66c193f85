/*
 * Robolectric tests that drive PersonBusiness against a local RestServer, giving it canned replies
 * or failures for two endpoint paths. Each test logs in, counts the requests the server has
 * recorded for a path, makes two lookups and checks that only one request went out, so the second
 * was answered by the person cache. After each test the factory's cache is cleared by reflection
 * and the user logged out, so no cached person or login carries over.
 */
package com.brametra.person.domain;

import com.brametra.person.bean.PersonData;
import com.brametra.person.bean.WordIdAndId;
import com.brametra.person.service.IDbPersonService;
import com.brametra.person.service.PersonServiceFactory;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.uc.account.NdUc;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class PersonBusinessTest {
    /**
     * Request paths the server answers; asked counts calls made to them.
     */
    private static final String GET_PERSONS = "/ServiceHost/ToDoList/json/GetPersons";
    private static final String PERSON_IDS = "/api/brametra/OrganizationWithoutLoginApi/PostPersonIdsByUCIDs.ashx";
    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @After
    public void signOut() throws Exception {
        setCache(null);
        NdUc.getIAuthenticationManager().logout();
    }

    /** The factory keeps the cache of the first application it served: each test's application gets its own. */
    private static void setCache(IDbPersonService cache) throws Exception {
        // The factory holds the cache in a private field, so this depends on the name
        // mDbPersonService.
        Field field = PersonServiceFactory.class.getDeclaredField("mDbPersonService");
        field.setAccessible(true);
        field.set(PersonServiceFactory.getInstance(), cache);
    }

    private static int asked(String path) {
        String items = RestServer.get(path);
        // The server's record for a path is read as a JSON array whose size is the number of
        // requests; no record counts as zero.
        return items == null ? 0 : com.google.gson.JsonParser.parseString(items).getAsJsonArray().size();
    }

    /** A uid not in the cache is asked of the server, named from the account (here its nick name) and cached; then the cache answers. */
    @Test
    public void uidsBecomeNamedPersonsOnceThenFromTheCache() throws Exception {
        NdUc.getIAuthenticationManager().login("grace", "secret", null, null);
        long uid = UCManager.getInstance().getCurrentUserId();
        RestServer.answer(PERSON_IDS, "{\"data\":[{\"personId\":88,\"ucId\":" + uid + "}]}");
        // Counting before the lookups keeps requests from earlier tests out of the comparison.
        int before = asked(PERSON_IDS);

        List<PersonData> found = new PersonBusiness().getPersonByUserId(Arrays.asList(uid)).toBlocking().first();
        assertEquals(88L, found.get(0).getPersonId());
        // The name is expected to come from the logged-in account's nick name, not from the server
        // reply, which carries only ids.
        assertEquals(UCManager.getInstance().getCurrentUser().getUser().getNickName(), found.get(0).getUserName());

        new PersonBusiness().getPersonByUserId(Arrays.asList(uid)).toBlocking().first();
        // Two lookups of the same uid yet one request: the second was served from the cache.
        assertEquals(before + 1, asked(PERSON_IDS));
    }

    /** Work codes missing from the cache are asked of the server together and cached; a full hit asks nothing. */
    @Test
    public void workCodesBecomeUidsOnceThenFromTheCache() throws Exception {
        NdUc.getIAuthenticationManager().login("grace", "secret", null, null);
        RestServer.answer(GET_PERSONS, "{\"WorkIdAndUid\":[{\"Uid\":4001,\"sPersonCode\":\"C001\"},{\"Uid\":4002,\"sPersonCode\":\"C002\"}]}");
        int before = asked(GET_PERSONS);

        List<WordIdAndId> pairs = new PersonBusiness().getUserId(Arrays.asList("C001", "C002")).toBlocking().first();
        // Pairs come back in input order, so the second entry is C002 with uid 4002.
        assertEquals(4002L, pairs.get(1).getUid());

        pairs = new PersonBusiness().getUserId(Arrays.asList("C002")).toBlocking().first();
        assertEquals(4002L, pairs.get(0).getUid());
        // C002 was cached by the first call, so the second lookup adds no request.
        assertEquals(before + 1, asked(GET_PERSONS));
    }

    /** A failed server lookup of work codes missing from the cache reaches the caller as an error. */
    @Test
    public void aFailedLookupOfWorkCodesReachesTheCaller() throws Exception {
        NdUc.getIAuthenticationManager().login("grace", "secret", null, null);
        RestServer.refuse(GET_PERSONS, 500, "{\"code\":\"ERR\",\"message\":\"down\"}");
        try {
            // The timeout turns a swallowed error into a failure rather than a hang, and the
            // assertion below tells that timeout apart from the server error reaching the caller.
            new PersonBusiness().getUserId(Arrays.asList("C404")).timeout(5, TimeUnit.SECONDS).toBlocking().first();
            fail();
        } catch (RuntimeException e) {
            assertFalse(e.getCause() instanceof TimeoutException);
        } finally {
            RestServer.refuse(GET_PERSONS, 500, null);
        }
    }
}
