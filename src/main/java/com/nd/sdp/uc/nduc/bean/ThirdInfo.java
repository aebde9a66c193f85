package com.nd.sdp.uc.nduc.bean;

import java.io.Serializable;

/**
 * A third-party login handed to the user centre: the platform, the app key, the user's open id and the
 * platform's access token.
 */
public class ThirdInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String openId;
    private final String appKey;
    private final String sourcePlat;
    private final String thirdAccessToken;

    public ThirdInfo(String openId, String appKey, String sourcePlat, String thirdAccessToken) {
        this.openId = openId;
        this.appKey = appKey;
        this.sourcePlat = sourcePlat;
        this.thirdAccessToken = thirdAccessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSourcePlat() {
        return sourcePlat;
    }

    public String getThirdAccessToken() {
        return thirdAccessToken;
    }
}
