package nd.erp.android.bz;

import com.google.gson.JsonParser;

import com.nd.uc.account.NdUc;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.RestServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BzSysFrameTest {
    private static final String GET_PERSONS = "/ServiceHost/ToDoList/json/GetPersons";

    @BeforeClass
    public static void startServer() {
        RestServer.start();
        // The reply is the same whatever was asked; FailedList is where X9 sits, as an id with no
        // uid.
        RestServer.answer(GET_PERSONS, "{\"WorkIdAndUid\":[{\"Uid\":2001,\"sPersonCode\":\"A001\"},"
                + "{\"Uid\":2002,\"sPersonCode\":\"A002\"}],\"FailedList\":[\"X9\"]}");
    }

    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
    }

    private static int asked() {
        String items = RestServer.get(GET_PERSONS);
        // The recorded requests are read as a JSON array whose size is how many times the path was
        // asked; null counts as never asked.
        return items == null ? 0 : JsonParser.parseString(items).getAsJsonArray().size();
    }

    /** Work ids become UC uids through the server once, then from the cache; an unknown id is -1. */
    @Test
    public void workIdsAreLookedUpOnceThenCachedAndAnUnknownIdIsMinusOne() throws Exception {
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
        // The count taken before the first lookup is the baseline that later counts are compared
        // with.
        int before = asked();
        assertEquals(2001L, BzSysFrame.getUcIdByWorkId("A001"));
        // One lookup of A001 costs exactly one request.
        assertEquals(before + 1, asked());

        assertEquals(Arrays.asList(2001L, 2002L, -1L), BzSysFrame.getUcIdByWorkId(Arrays.asList("A001", "A002", "X9")));
        // The three ids together cost only one more request, and X9 comes back as -1 in its place
        // in the list.
        assertEquals(before + 2, asked());
        assertEquals(Arrays.asList(2002L, 2001L), BzSysFrame.getUcIdByWorkId(Arrays.asList("A002", "A001")));
        // Both ids are now cached, so no request is made, and the result keeps the order of the
        // input.
        assertEquals(before + 2, asked());
    }
}
