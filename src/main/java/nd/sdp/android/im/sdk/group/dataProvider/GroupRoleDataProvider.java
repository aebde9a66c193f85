/*
 * Resolves a group id key to that group's role and returns the role as JSON. getString finds the
 * group locally or through getGroup and requires a positive role id. It then asks GroupRoleManager
 * for the role, using the application context kept at construction, and blocks until the
 * Observable finishes. Every failure ends in an empty string, the numeric getters return null and
 * updates are ignored.
 */
package nd.sdp.android.im.sdk.group.dataProvider;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * 获取群角色信息的DataProvider。
 */
public class GroupRoleDataProvider extends KvDataProviderBase {
	
	public static final String ProviderName = "com.nd.sdp.im.group.RoleInfoTaker";
	
	private List<String> mFilters = new ArrayList<>();
	private Context mContext = null;

	public GroupRoleDataProvider(Context pContext) {
		if (pContext == null) {
			throw new IllegalArgumentException("GroupRoleDataProvider construction Error");
		}

		// The application context is kept because getString hands it to GroupRoleManager on every
		// lookup.
		mContext = pContext.getApplicationContext();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	/**
     * DataProvider 的名字。
     * @return 本DataProvider的名字
     */
    @Override
    public String getProviderName() {
        return ProviderName;
    }

    /**
     * 约定 keyList。DataProvider 来约定key的用法，用来标记所要取的值。
     * */
    @Override
    public List<String> getProviderFilter() {
        return mFilters;
    }

    @Override
    public void upDate(Map<String, String> data) {

    }

    @Override
    public void upDate(String key, String value) {

    }

    @Override
    public String getString(String key) {
        String jsonStr = "";

        try{
            if(TextUtils.isEmpty(key))
                return jsonStr;

            long gid = Long.parseLong(key);
            Group group = MyGroupsProxy.getInstance().getLocalGroupByGid(gid);
            if(group == null)
                group = MyGroupsProxy.getInstance().getGroup(gid);
            
            // A role id of zero or below means there is no role to fetch; the log line then prints
            // the group, or "null" when none was found.
            if (group == null || group.getRoleID() <= 0){
            	GroupLogUtils.w(ProviderName,"get Role data Error, group:" + group);
            	return jsonStr;
            }
            
            // toBlocking().last() holds the calling thread until the Observable completes and
            // keeps only its final item. If it completes with no items, last() throws, and the
            // catch below turns that into an empty string.
            RoleInfo mRole = GroupRoleManager.INSTANCE.getRoleByIdObservable(mContext, key, group.getRoleID())
                    .toBlocking().last();
            jsonStr = ClientResourceUtils.turnObjectToJsonParams(mRole);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonStr;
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
