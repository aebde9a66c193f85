package com.erp.service.userapi;

import com.erp.service.userapi.impl.BrameTraHeaderInfoImpl;
import com.nd.sdp.imapp.fix.Hack;

import java.util.Map;

/**
 * Supplies the request header maps for the Nd-Uc and Cloud-office modes; the no-argument methods
 * use the current user, the others take the ids explicitly.
 */
public interface BrameTraHeaderInfo {

    final class Factory {
        private Factory() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Returns a new implementation on every call; nothing is cached, so callers that need one
         * shared instance must keep it themselves.
         */
        public static BrameTraHeaderInfo instance() {
            return new BrameTraHeaderInfoImpl();
        }
    }

    /**
     * Nd-Uc模式获取当前用户的UcUid,NdOid
     */
    Map<String, String> getNdOfficeHeader();

    /**
     * Cloud-office模式获取当前用户的UcUid,UcOid
     */
    Map<String, String> getBrameTraHeader();

    /**
     * Nd-Uc模式获取
     *
     * @param ucUid
     * @param ndOid
     */
    Map<String, String> getNdOfficeHeader(String ucUid, String ndOid);

    /**
     * Cloud-office模式获取
     *
     * @param ucUid
     * @param ucOid
     */
    Map<String, String> getBrameTraHeader(String ucUid, String ucOid);

    /**
     * 获取 Cloud-Office 模式中适用于 Oss 服务的请求头信息
     */
    Map<String, String> getNewBrameTraHeaser();

    /**
     * 获取 Cloud-Office 模式中适用于 Oss 服务的请求头信息
     *
     * @param fileUserId
     * @param fileUserName
     */
    Map<String, String> getNewBrameTraHeaser(String fileUserId, String fileUserName);

}
