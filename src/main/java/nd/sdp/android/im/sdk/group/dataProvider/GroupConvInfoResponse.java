/*
 * Carries the three values GroupConvInfoDataProvider serializes: the gid as a string, the
 * conversation id and the group type, under the JSON names gid, conv_id and group_type.
 */
package nd.sdp.android.im.sdk.group.dataProvider;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

/**
 * 当前群会话的GID、会话ID以及群类型
 */
public class GroupConvInfoResponse {
    @JsonProperty("gid")
    private String mGid;
    
    @JsonProperty("conv_id")
    private String mConvID;
    
    /**
     * Defaults to the value of GroupTag.GROUP, so a response whose type is never set still
     * serializes a group type.
     */
    @JsonProperty("group_type")
    private int mGroupType = GroupTag.GROUP.getValue();

    public GroupConvInfoResponse() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getGid() {
        return mGid;
    }

    public void setGid(String pGid) {
        mGid = pGid;
    }

    public String getConvID() {
		return mConvID;
	}

	public void setConvID(String pConvID) {
		this.mConvID = pConvID;
	}

	public int getGroupType() {
		return mGroupType;
	}

	public void setGroupType(int pGroupType) {
		this.mGroupType = pGroupType;
	}
}
