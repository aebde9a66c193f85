/*
 * Reads a JSON object from the key and builds a group download address from its session id, ticket
 * and group id. It then POSTs the dentry id to that address with the contact headers from
 * ClientResourceTool and returns the response body as the string value. An empty key, non-JSON
 * input or a missing required field gives an empty string, as does a caught JSONException or
 * ResourceException. getProviderFilter and the numeric getters return null.
 */
package nd.sdp.android.im.sdk.group.dataProvider;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;
import java.util.Map;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.tool.ClientResourceTool;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupSecretKeySignDataProvider extends KvDataProviderBase {

    public GroupSecretKeySignDataProvider() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getProviderName() {
        return "com.nd.module_im.group.dataProvider.GroupSecretKeySignDataProvider";
    }

    @Override
    public List<String> getProviderFilter() {
        // Returns null, where the other providers in this package return an empty list.
        return null;
    }

    @Override
    public void upDate(Map<String, String> data) {

    }

    @Override
    public void upDate(String key, String value) {

    }

    @Override
    public String getString(String key) {
        String signStr = "";

        if(TextUtils.isEmpty(key)){
            return signStr;
        }

        try {
            JSONObject json = new JSONObject(key);
            // optString gives an empty string for a missing key, so absent fields fail the
            // emptiness check below. dentry_id is not part of that check and may be sent empty.
            String session_id = json.optString("session_id");
            String ticket = json.optString("ticket");
            String groupId = json.optString("group_id");
            String dentry_id = json.optString("dentry_id");

            if(TextUtils.isEmpty(session_id) || TextUtils.isEmpty(ticket) || TextUtils.isEmpty(groupId)){
                return signStr;
            }

            // 只替换路径模板中的占位符
            String url = GroupFactory.getBaseUrl() +
                    "/enc/groups/_gid_/actions/download?session_id=_session_id_&ticket=_ticket_"
                            .replaceAll("_gid_", groupId)
                            .replaceAll("_session_id_", session_id)
                            .replaceAll("_ticket_", ticket);

            // The base URL plus the filled path; for example, group_id "42" gives base +
            // "/enc/groups/42/actions/download" with the session_id and ticket values in the
            // query.
            ClientResource cr = new ClientResource(url);
            ClientResourceTool.addContactHeader(cr);

            GroupSecretKeySignParams params = new GroupSecretKeySignParams(dentry_id);
            // The POST body is the GroupSecretKeySignParams JSON with a single dentry_id field,
            // and the raw response text becomes the return value. Exceptions other than the two
            // caught types reach the caller.
            signStr = cr.post(params, String.class);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ResourceException e) {
            e.printStackTrace();
        }

        return signStr;
    }

    @Override
    public Integer getInt(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Long getLong(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Float getFloat(String key) throws NumberFormatException {
        return null;
    }
}
