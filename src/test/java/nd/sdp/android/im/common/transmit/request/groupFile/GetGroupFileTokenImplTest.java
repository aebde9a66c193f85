/*
 * Checks that GetGroupFileTokenImpl, built for a group id, asks RestServer at that group's
 * get_token path and returns the token from the reply. Token type and dentry id must go in the
 * request body. Also checks the names GroupFileTransmitConfig gives for an unknown group and for
 * the service.
 */
package nd.sdp.android.im.common.transmit.request.groupFile;

import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GetGroupFileTokenImplTest {
    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Test
    public void aGroupFileTokenIsAskedOfTheGroupFileServer() throws Exception {
        // Drops earlier answers and recorded requests, so the request read back below is this
        // test's own.
        RestServer.clear();
        RestServer.answer("/v0.3/groups/71/files/actions/get_token", "{\"token\":\"t-71\",\"policy\":\"p\"}");

        // "71" goes into the request path, while UPLOAD and "d-1" go into the body, as checked
        // below.
        TokenInfo token = new GetGroupFileTokenImpl("71").getToken(IGetToken.TokenType.UPLOAD, "/im_group_file/71", "d-1", "");

        assertEquals("t-71", token.token);
        String asked = RestServer.get("/v0.3/groups/71/files/actions/get_token");
        // The recorded body is passed as the failure message to show what was sent.
        assertTrue(asked, asked.contains("\"token_type\":\"UPLOAD\"") && asked.contains("\"dentry_id\":\"d-1\""));
    }

    @Test
    public void aGroupNotKeptLocallyHasNoShareServiceName() {
        // Group "404" was never saved locally, so its share service name comes back empty.
        assertEquals("", GroupFileTransmitConfig.getGroupServiceName("404"));
        assertEquals("im_group_file", GroupFileTransmitConfig.getServiceName());
    }
}
