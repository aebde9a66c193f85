// Stand-in for the content service SDK's manager: the service's environment, its download URLs,
// and the thumbnail sizes and types. The service is the REST stand-in under /cs.
package com.nd.smartcan.content;

import com.nd.smartcan.appfactory.keying.ProtocolConstant;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class CsManager {
    private static ProtocolConstant.ENV_TYPE env = ProtocolConstant.ENV_TYPE.PRE_FORMAL;

    private CsManager() {
    }

    public enum CS_FILE_SIZE {
        SIZE_80(80), SIZE_120(120), SIZE_160(160), SIZE_240(240), SIZE_320(320), SIZE_480(480), SIZE_640(640), SIZE_960(960);

        private final int size;

        CS_FILE_SIZE(int size) {
            this.size = size;
        }

        public int getSize() {
            return size;
        }
    }

    public enum CS_FILE_TYPE {
        JPG, PNG, WEBP;

        @Override
        public String toString() {
            return name().toLowerCase();
        }
    }

    public static void setAllCsSDKForFORMAL() {
        env = ProtocolConstant.ENV_TYPE.FORMAL;
    }

    public static void setAllCsSDKForAWS() {
        env = ProtocolConstant.ENV_TYPE.AWS;
    }

    public static void setAllCsSDKForPreFORMAL() {
        env = ProtocolConstant.ENV_TYPE.PRE_FORMAL;
    }

    public static ProtocolConstant.ENV_TYPE getEnv() {
        return env;
    }

    /** The service's base URL: the REST stand-in's host, under /cs. */
    public static String getServiceUrl() {
        String host = System.getProperty("app.rest.host", "http://localhost");
        return host + "/cs";
    }

    /** The download URL of a file by its path in the service. */
    public static String getDownCsUrlByRangePath(String path) {
        try {
            return getServiceUrl() + "/download?path=" + URLEncoder.encode(path, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
