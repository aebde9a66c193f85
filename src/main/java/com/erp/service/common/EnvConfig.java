/*
 * Keeps the current environment type in one static field, which starts as FORMAL. setCurEnvType
 * maps an environment name to a type, and getCurEnvType returns the type set last.
 */
package com.erp.service.common;

import com.nd.smartcan.appfactory.keying.ProtocolConstant;

/**
 * 当前环境（由组件的环境设置决定），供内容服务等按环境选择服务器
 */
public class EnvConfig {

    private static ProtocolConstant.ENV_TYPE curEnvType = ProtocolConstant.ENV_TYPE.FORMAL;

    /**
     * 按环境名设置当前环境，不认识的环境当作正式环境
     */
    public static void setCurEnvType(String env) {
        // A null name becomes empty, and matching ignores case and surrounding spaces, so " Dev "
        // selects DEV.
        String name = env == null ? "" : env.trim().toLowerCase();
        switch (name) {
            case "dev":
            case "development":
                curEnvType = ProtocolConstant.ENV_TYPE.DEV;
                break;
            case "test":
                curEnvType = ProtocolConstant.ENV_TYPE.TEST;
                break;
            case "preproduction":
            case "pre_formal":
                curEnvType = ProtocolConstant.ENV_TYPE.PRE_FORMAL;
                break;
            case "aws":
                curEnvType = ProtocolConstant.ENV_TYPE.AWS;
                break;
            // Null, empty or unknown names reset the type to FORMAL instead of keeping the
            // previous one.
            default:
                curEnvType = ProtocolConstant.ENV_TYPE.FORMAL;
                break;
        }
    }

    public static ProtocolConstant.ENV_TYPE getCurEnvType() {
        return curEnvType;
    }
}
