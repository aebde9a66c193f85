package nd.sdp.android.im.contact.tool;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.core.restful.ClientResource;

/**
 * Headers the contact and group servers need on each request: the current user.
 */
public final class ClientResourceTool {
    private ClientResourceTool() {
    }

    public static void addContactHeader(ClientResource resource) {
        resource.addHeader("SDP-USER-ID", String.valueOf(UCManager.getInstance().getCurrentUserId()));
    }
}
