/*
 * Deprecated data-access object typed to FileInfo whose resource URI is the file collection of one
 * group. The base comes from GroupFileTransmitConfig.getTransmitUrl().
 */
package nd.sdp.android.im.common.transmit.request.groupFile.dao;

import com.nd.android.coresdk.common.SimpleDao;
import com.nd.android.coresdk.message.file.FileInfo;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.common.transmit.request.groupFile.GroupFileTransmitConfig;

/**
 * 注册群共享文件的接口
 */
@Deprecated
public class RegisterGroupShareFileDao extends SimpleDao<FileInfo> {

    private String mGid;

    public RegisterGroupShareFileDao(String gid) {
        mGid = gid;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // With base B and gid 42 this yields B/groups/42/files.
        return String.format(GroupFileTransmitConfig.getTransmitUrl() + "/groups/%s/files", mGid);
    }
}
