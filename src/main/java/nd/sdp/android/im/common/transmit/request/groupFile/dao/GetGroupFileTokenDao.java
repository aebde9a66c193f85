/*
 * Deprecated data-access object typed to TokenInfo whose resource URI is the get-token action for
 * one group's files. The base comes from GroupFileTransmitConfig.getTransmitUrl().
 */
package nd.sdp.android.im.common.transmit.request.groupFile.dao;

import com.nd.android.coresdk.common.SimpleDao;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import nd.sdp.android.im.common.transmit.request.groupFile.GroupFileTransmitConfig;

/**
 * 获取群文件的取证码接口
 */
@Deprecated
public class GetGroupFileTokenDao extends SimpleDao<TokenInfo> {

    private String mGid;

    public GetGroupFileTokenDao(String gid) {
        mGid = gid;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // With base B and gid 42 this yields B/groups/42/files/actions/get_token.
        return String.format(GroupFileTransmitConfig.getTransmitUrl() + "/groups/%s/files/actions/get_token", mGid);
    }
}
