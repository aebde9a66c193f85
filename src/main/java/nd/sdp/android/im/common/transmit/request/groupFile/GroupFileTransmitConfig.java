/*
 * Looks up group-file transfer settings. The service name and upload URL come straight from
 * EnvironmentConfig. The per-group share service name goes through the locally cached group and a
 * key-value provider found in the app data center, keyed by the group's tag. Each missing step
 * yields an empty string, not null.
 */
package nd.sdp.android.im.common.transmit.request.groupFile;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.EnvironmentConfig;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;

/**
 * @description 传输网络配置
 */
public class GroupFileTransmitConfig {

    public GroupFileTransmitConfig() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 群文件的服务名称
     * @return server name
     */
    public static String getServiceName() {
        return EnvironmentConfig.getImGroupFileService();
    }

    /**
     * 群文件的上传路径
     * @return url
     */
    public static String getTransmitUrl() {
        return EnvironmentConfig.getImGroupFileUrl();
    }

    /**
     * 群组共享服务名
     */
    public static String getGroupServiceName(String pGid) {
        // Only the local group cache is consulted; a gid it does not know gives "".
        Group group = MyGroups.getInstance().getLocalGroupByGid(StringUtils.getLong(pGid));
        if (group == null)
        {
            return "";
        }
        // Fetches the key-value provider by its fixed name; if it is absent, the method returns
        // "".
        IKvDataProvider returnValue = AppFactory.instance().getIApfData().getDataCenter()
                .getKvProvider("com.nd.sdp.component.groupshareplug-in.ServiceNameTaker");
        if(returnValue==null)
        {
            return "";
        }
        // Concatenating with "" turns the tag into its string form, which is the lookup key.
        String category =  group.getTag() + "";
        return returnValue.getString(category);
    }

}
