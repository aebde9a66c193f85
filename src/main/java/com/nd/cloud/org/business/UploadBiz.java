/*
 * Uploads a local file to the cloud content service in two steps. getSession first posts a form to
 * the "UploadApi" module's Sessions.ashx endpoint and gets a SessionEntry back. upload then builds
 * a Dentry under the session's path and starts the transfer with the session id, reporting
 * progress to the caller's listener. The cloud path and service id come from CloudConfigManager
 * properties of a fixed component id, with built-in defaults when they are not configured.
 */
package com.nd.cloud.org.business;

import android.content.Context;

import com.nd.cloud.base.GlobalVariables;
import com.nd.cloud.org.entity.SessionEntry;
import com.nd.cloud.org.util.HttpClientGetter;
import com.nd.brametra.library.config.environmentConfig.CloudConfigManager;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.content.model.ExtendUploadData;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

public class UploadBiz {
    private static final String CLOUD_SDK_COM_ID = "com.nd.erp.userlibrary";

    public UploadBiz() {
        // Boolean.FALSE unboxes to false, so this body never runs; only the class literal
        // reference to Hack remains.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Reads the path and service id from config, sends them with the user id and fixed expires and
     * role values, and returns the posted response parsed as a SessionEntry.
     */
    private static SessionEntry getSession(String userId , ProtocolConstant.ENV_TYPE env) throws IOException {

        String url = GlobalVariables.getModulePrefix("UploadApi") + "Sessions.ashx";
        HashMap<String , String> request = new HashMap<String , String>();
        String path = CloudConfigManager.getInstance().getServiceProperty(CLOUD_SDK_COM_ID, "cs-path","/cocs3");
        String Service_id = CloudConfigManager.getInstance().getServiceProperty(CLOUD_SDK_COM_ID, "cs-serviceid","YOUR_CS_SERVICE_ID");
        /*path的值 配置文件没有配置cs-path时使用默认值 "/cocs3"
        */
        request.put("expires", "20000");
        request.put("path", path);
        request.put("role", "admin");                                                           //角色
        request.put("service_id", Service_id);                                                  //文件服务id
        request.put("uid", userId);
        SessionEntry ret = HttpClientGetter.INSTANCE.getInstance().post(url, request, SessionEntry.class);
        return ret;
    }
    /*
     * 上传
     */
    public static void upload(Context ctx,ProtocolConstant.ENV_TYPE env,String userId , String file,String fileName,IDataProcessListener listener) throws IOException, DaoException {
        // Passes a null uuid, so the upload carries no preset dentry id.
        upload(ctx, env, userId, file, fileName, listener, null);
    }
    /*
     * 上传
     */
    public static void upload(Context ctx,ProtocolConstant.ENV_TYPE env,String userId , String file,String fileName,IDataProcessListener listener,UUID uuid) throws IOException, DaoException {
        // The session must exist before the Dentry is built, because both its path and its session
        // id feed the upload.
        SessionEntry sessionEntity = getSession(userId, env);
        //获取session后，创建一个Dentry对象，上传时传递这个对象
        Dentry request = new Dentry.DentryBuilder().setName(fileName).setScope(1).setPath(sessionEntity.getPath()).build();
        //可选：设置extendData，即指定该文件的有效期，单位为天
        ExtendUploadData extendUploadData = new ExtendUploadData();
        extendUploadData.setExpireDays(0);
        // When uuid is null, no dentry id is set on the extended data.
        if(uuid != null)
            extendUploadData.setDentryId(uuid);
        //使用session，request对象，上下文，上传监听，开始上传数据

        request.upload(file, extendUploadData, ctx, UUID.fromString(sessionEntity.getSession()), listener);

    }
}
