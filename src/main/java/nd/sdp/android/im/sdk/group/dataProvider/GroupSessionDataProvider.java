/*
 * Maps a group id key to the JSON of that group's file session. getString resolves the group
 * locally or through getGroup, then asks GroupHttpCom for the content session of the group's own
 * gid and serializes the GroupFileSession with ClientResourceUtils. Empty keys, unknown groups and
 * any exception give an empty string. Updates are ignored, the numeric getters return null, and
 * the filter list stays empty.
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

import nd.sdp.android.im.contact.group.GroupHttpCom;
import nd.sdp.android.im.contact.group.groupFile.GroupFileSession;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;

/**
 * 获取群文件GroupSession的DataProvider。
 */
public class GroupSessionDataProvider extends KvDataProviderBase {

	public static final String ProviderName = "com.nd.sdp.im.group.GroupSessionProvider";

	private List<String> mFilters = new ArrayList<>();
	private Context mContext = null;

	public GroupSessionDataProvider(Context pContext) {
		if (pContext == null) {
			throw new IllegalArgumentException("GroupSessionProvider construction Error");
		}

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
        String json = "";
        try {
        	
        	//key 值 为群id
        	if(TextUtils.isEmpty(key))
        		return json;
        	
        	// parseLong throws for a non-numeric key such as "g12", and the catch turns that into
        	// an empty result.
        	long gid = Long.parseLong(key);
        	Group group = MyGroupsProxy.getInstance().getLocalGroupByGid(gid);
        	if(group == null)
        		group = MyGroupsProxy.getInstance().getGroup(gid);
        	if(group == null){
        		GroupLogUtils.w(ProviderName,"group is null");
        		return json;
        	}
        	
        	// The session is requested with group.getGid() from the found group rather than the
        	// parsed key, and any failure of that request lands in the catch.
        	GroupFileSession groupFileSession  = GroupHttpCom.getInstance().getGroupsContentSession(group.getGid());
        	
        	json = ClientResourceUtils.turnObjectToJsonParams(groupFileSession);
        	
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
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
