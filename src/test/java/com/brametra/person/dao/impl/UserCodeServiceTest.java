package com.brametra.person.dao.impl;

import com.brametra.person.bean.EnWorkIdAndIdsGet;
import com.brametra.person.bean.PersonBean;
import com.brametra.person.service.impl.PersonHttpServiceImpl;
import com.nd.uc.account.NdUc;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserCodeServiceTest {
    private static final String GET_PERSONS = "/ServiceHost/ToDoList/json/GetPersons";
    private static final String PERSON_IDS = "/api/brametra/OrganizationWithoutLoginApi/PostPersonIdsByUCIDs.ashx";

    @BeforeClass
    public static void startServer() {
        RestServer.start();
        RestServer.answer(GET_PERSONS, "{\"WorkIdAndUid\":[{\"Uid\":3001,\"sPersonCode\":\"B001\"}],\"FailedList\":[]}");
        RestServer.answer(PERSON_IDS, "{\"data\":[{\"personId\":77,\"ucId\":3001}]}");
    }

    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
    }

    /** The server maps work codes to UC uids, and UC uids to ERP person ids, for the signed-in user. */
    @Test
    public void workCodesAndUidsAreLookedUpOnTheServer() throws Exception {
        NdUc.getIAuthenticationManager().login("erin", "secret", null, null);

        EnWorkIdAndIdsGet pairs = UserCodeService.getInstance().getUserCode(Arrays.asList("B001")).toBlocking().first();
        assertEquals(3001L, pairs.getWorkIdAndUid().get(0).getUid());
        assertEquals("B001", pairs.getWorkIdAndUid().get(0).getsPersonCode());
        assertTrue(RestServer.get(GET_PERSONS), RestServer.get(GET_PERSONS).contains("B001"));

        PersonBean persons = new PersonHttpServiceImpl().getPersonId(Arrays.asList(3001L));
        assertEquals(77L, persons.getData().get(0).getPersonId());
        assertTrue(RestServer.get(PERSON_IDS), RestServer.get(PERSON_IDS).contains("3001"));
    }
}
