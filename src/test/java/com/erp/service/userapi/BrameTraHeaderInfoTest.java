/*
 * Checks the headers BrameTraHeaderInfo builds for ERP requests and the Base64 web authorization
 * header from NDApp. The signed-in test logs in and syncs a UserRule with known ids through
 * BrameTraUserManager. It then expects those ids back as header values, plus a MAC Authorization
 * header whose id is the current user's access token. The other test signs out first and expects
 * no Authorization header. Every test signs out afterwards.
 */
package com.erp.service.userapi;

import android.util.Base64;

import com.erp.service.app.NDApp;
import com.erp.service.entity.UserRule;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.uc.account.NdUc;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import standin.RestServer;

@RunWith(RobolectricTestRunner.class)
public class BrameTraHeaderInfoTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    /** Requests to the ERP carry the company and user ids and the signed-in user's MAC authorization. */

    @After
    public void signOut() throws Exception {
        NdUc.getIAuthenticationManager().logout();
    }
    @Test
    public void signedHeadersCarryTheErpIdsAndTheMacAuthorization() throws Exception {
        NdUc.getIAuthenticationManager().login("carol", "secret", null, null);
        UserRule rule = new UserRule();
        rule.setUcOid(7);
        // The rule's UcUid is the logged-in user's id, so the Nd-UcUid header can be compared with
        // it.
        rule.setUcUid(UCManager.getInstance().getCurrentUserId());
        rule.setPersonId(123);
        rule.setComId(100);
        // The rule is synced before any header is built; the ids asserted below are the ones set
        // on it.
        BrameTraUserManager.syncCloudUserInfo(rule);
        String token = UCManager.getInstance().getCurrentUser().getMacToken().getAccessToken();

        Map<String, String> header = BrameTraHeaderInfo.Factory.instance()
                .getBrameTraHeader("GET", "http://work.example/api/brametra/UserApi/GetMyOrgListV2.ashx?sItems=1");

        assertEquals("7", header.get("Nd-CompanyOrgId"));
        assertEquals(String.valueOf(rule.getUcUid()), header.get("Nd-UcUid"));
        assertEquals("123", header.get("personId"));
        assertEquals("100", header.get("Nd-CompanyId"));
        // Only the id part at the start is checked. The header value is passed as the failure
        // message so a mismatch shows it.
        assertTrue(header.get("Authorization"), header.get("Authorization").startsWith("MAC id=\"" + token + "\""));
        // getAuthHeader returns a whole "Authorization:..." line in Base64, so it is decoded
        // before its prefix is checked.
        String web = new String(Base64.decode(NDApp.getAuthHeader("POST", "http://work.example/a?b=1"), Base64.DEFAULT));
        assertTrue(web, web.startsWith("Authorization:MAC id=\"" + token + "\""));
    }

    /** Without a signed-in user there is nothing to sign with. */
    @Test
    public void noAuthorizationWithoutASignedInUser() throws Exception {
        NdUc.getIAuthenticationManager().logout();
        Map<String, String> header = BrameTraHeaderInfo.Factory.instance().getBrameTraHeader("GET", "http://work.example/x");
        assertNull(header.get("Authorization"));
    }
}
