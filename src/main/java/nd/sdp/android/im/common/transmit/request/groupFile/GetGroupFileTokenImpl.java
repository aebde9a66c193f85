/*
 * Deprecated token provider for one group's files. Each call builds a GroupTokenGetter from the
 * group id and the request's type, path, params and dentry id. It then blocks on the getter's
 * observable for the first token.
 */
package nd.sdp.android.im.common.transmit.request.groupFile;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import nd.sdp.android.im.core.common.token.GroupTokenGetter;
import nd.sdp.android.im.core.utils.StringUtils;

/**
 * 获取token实现类
 */
@Deprecated
public class GetGroupFileTokenImpl implements IGetToken {

    /**
     * Kept as a string and converted to a long by StringUtils.getLong on every request.
     */
    private String mGid;

    public GetGroupFileTokenImpl(String gid) {
        mGid = gid;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public TokenInfo getToken(TokenType type, String path, String dentryId, String params) throws Exception {
        // The getter takes params before dentryId, the reverse of this method's parameter order.
        GroupTokenGetter getter=new GroupTokenGetter(StringUtils.getLong(mGid),type.toString(),path,params,dentryId);
        // Blocks the calling thread until the first token arrives; returns null if the observable
        // completes empty, and rethrows its error.
        return getter.getToken().toBlocking().firstOrDefault(null);
    }
}
