/*
 * Exercises OrgBiz's HTTP calls against answers registered on RestServer, and OrgLogic's two ways
 * of building a department tree. The tree and incremental-department answers are seeded once per
 * class, and each test that calls the server logs in first and creates SyncService. The checks
 * cover a nested JSON tree and a flat list turned into the same tree, a path with no answer
 * surfacing as an HttpException, and the body a member registration actually sends.
 */
package com.nd.cloud.org.business;

import com.nd.cloud.base.adapter.tree.TreeList;
import com.nd.cloud.base.http.HttpException;
import com.nd.cloud.org.SyncService;
import com.nd.cloud.org.entity.OrgDepartment;
import com.nd.cloud.org.entity.ReqOrganizationTree;
import com.nd.cloud.org.entity.SyncDepartmentReq;
import com.nd.uc.account.NdUc;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nd.cloud.base.util.PDescHelper;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class OrgBizTest {

    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
    }
    private static final String API = "/api/brametra/OrganizationApi/";

    @BeforeClass
    public static void startServer() {
        RestServer.start();
        // Seeded tree: Acme (1) holds Sales (2) and Support (4), and Sales holds North (3).
        // FDepCode is the parent's DepId.
        RestServer.put(API + "WGetOrganizationTree.ashx", "{\"Code\":1,\"Data\":{\"DepId\":1,\"DepName\":\"Acme\",\"FDepCode\":0,"
                + "\"ChildItems\":[{\"DepId\":2,\"DepName\":\"Sales\",\"FDepCode\":1,\"ChildItems\":[{\"DepId\":3,\"DepName\":\"North\",\"FDepCode\":2}]},"
                + "{\"DepId\":4,\"DepName\":\"Support\",\"FDepCode\":1}]}}");
        RestServer.put(API + "MGetIncDepList.ashx", "{\"Code\":1,\"Data\":{\"HasNextPage\":false,\"Rows\":[{\"DepId\":2,\"DepName\":\"Sales\",\"FDepCode\":1}]}}");
    }

    /**
     * Sets ID, parent ID and name, the three fields convertListToTree uses to link the
     * departments.
     */
    private static OrgDepartment dep(long id, long parent, String name) {
        OrgDepartment dep = new OrgDepartment();
        dep.setDepId(id);
        dep.setFDepCode(parent);
        dep.setDepName(name);
        return dep;
    }

    /** The org tree comes from the server and becomes a tree list with levels; a flat list becomes the same tree. */
    @Test
    public void theOrgTreeIsFetchedAndBuilt() throws Exception {
        NdUc.getIAuthenticationManager().login("ivan", "secret", null, null);
        Robolectric.buildService(SyncService.class).create();
        ReqOrganizationTree tree = OrgBiz.WGetOrganizationTree("", 0);
        assertEquals(1, tree.getCode());
        assertEquals("Acme", tree.getData().getDepName());
        // The list leaves the root out: its two entries are Acme's children Sales and Support.
        // North, one level below Sales, reports level 1.
        TreeList list = OrgLogic.convertToTree(tree.getData());
        assertEquals(2, list.size());
        OrgDepartment sales = (OrgDepartment) list.get(0);
        assertEquals("North", ((OrgDepartment) sales.getChildren().get(0)).getDepName());
        assertEquals(1, ((OrgDepartment) sales.getChildren().get(0)).level());

        // The child comes first and the root sits in the middle, so the assertions show that
        // linking does not depend on input order.
        List<OrgDepartment> flat = new ArrayList<>(Arrays.asList(dep(3, 2, "North"), dep(1, 0, "Acme"), dep(2, 1, "Sales")));
        OrgDepartment root = OrgLogic.convertListToTree(flat);
        assertEquals("Acme", root.getDepName());
        assertEquals("Sales", root.getChildItems().get(0).getDepName());
        // Building the tree also copies the parent's name into each child's FDepName.
        assertEquals("Acme", root.getChildItems().get(0).getFDepName());
        assertEquals("North", root.getChildItems().get(0).getChildItems().get(0).getDepName());

        SyncDepartmentReq page = OrgBiz.MGetIncDepList("", 100, 1);
        assertEquals("Sales", page.getData().getRows().get(0).getDepName());
    }

    /** A call the server has nothing for fails with the HTTP status. */
    @Test
    public void aMissingAnswerFailsWithTheHttpStatus() throws Exception {
        NdUc.getIAuthenticationManager().login("ivan", "secret", null, null);
        Robolectric.buildService(SyncService.class).create();
        try {
            // No answer is registered for this call's path. The test expects an HttpException
            // whose message includes 404.
            OrgBiz.WGetOrgDepartment(9);
            fail("nothing is there");
        } catch (HttpException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("404"));
        }
    }

    /** A registration goes out with the phone encrypted with the user library's key and the password's MD5. */
    @Test
    public void aRegistrationSendsTheEncryptedPhoneAndThePasswordsMd5() throws Exception {
        // This test runs without logging in. RestServer.get below returns what the client sent to
        // this path as a JSON array, and element 0 is this registration's body.
        RestServer.answer(API + "WSaveMember.ashx", "{\"Code\":1}");
        assertEquals(1, OrgBiz.WSaveRegMember(42, "Nina", "13800000000", "secret").getCode());
        JsonObject sent = JsonParser.parseString(RestServer.get(API + "WSaveMember.ashx")).getAsJsonArray().get(0).getAsJsonObject();
        // The password field must carry this fixed hex digest, never the plain password.
        assertEquals("5eb65d433a752f20d1da4eb86c784c8a", sent.get("password").getAsString());
        // The expectation is computed with the same PDescHelper.encrypt, so it holds for whatever
        // key the library uses, as long as encrypting the same number gives the same output.
        assertEquals(PDescHelper.encrypt("13800000000"), sent.get("sYgMobile").getAsString());
    }
}
