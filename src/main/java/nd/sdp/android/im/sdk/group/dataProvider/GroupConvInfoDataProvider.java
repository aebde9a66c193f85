/*
 * Answers key-value lookups, keyed by a group id string, with a JSON description of that group's
 * conversation. getString parses the key to a long, tries the proxy's local group first and falls
 * back to getGroup. It then fills a GroupConvInfoResponse with the gid, conversation id and tag
 * and serializes it with ClientResourceUtils. The update methods ignore their input and the
 * numeric getters return null, so getString is the only path that yields data.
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

/**
 * 获取群会话信息的DataProvider。
 */
public class GroupConvInfoDataProvider extends KvDataProviderBase {

	public static final String ProviderName = "com.nd.sdp.im.group.GroupConvInfoProvider";

	/**
	 * Starts empty and no code in this class adds to it, so getProviderFilter returns an empty
	 * list.
	 */
	private List<String> mFilters = new ArrayList<>();
	private Context mContext = null;

	public GroupConvInfoDataProvider(Context pContext) {
		if (pContext == null) {
			throw new IllegalArgumentException("GroupRoleDataProvider construction Error");
		}

		// Only the application context is kept, so a passed-in Activity is not held by the
		// provider.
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
        // The empty string is the result for every failure: an empty key, an unknown group, or any
        // exception. For example, key "abc" throws NumberFormatException at parseLong, the catch
        // absorbs it, and "" is returned.
        String json = "";
        try {
        	if(TextUtils.isEmpty(key))
        		return json;
        	
        	long gid = Long.parseLong(key);
        	Group group = MyGroupsProxy.getInstance().getLocalGroupByGid(gid);
        	if(group == null)
        		group = MyGroupsProxy.getInstance().getGroup(gid);
        	if(group == null){
        		GroupLogUtils.w(ProviderName,"group is null");
        		return json;
        	}
        	
        	// The tag becomes group_type in the JSON. For key "1001" with a found group, the
        	// result holds gid "1001", the group's conv_id and that tag.
        	int groupType = group.getTag();
        	
        	GroupConvInfoResponse response = new GroupConvInfoResponse();
    		response.setGid(key);
    		response.setConvID(group.getConvid());
    		response.setGroupType(groupType);
    		
    		json = ClientResourceUtils.turnObjectToJsonParams(response);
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
