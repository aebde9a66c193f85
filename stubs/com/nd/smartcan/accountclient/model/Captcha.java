// Stand-in for the sign-in service's older client SDK: an image captcha: its id and image (here the plain answer as text).
package com.nd.smartcan.accountclient.model;

public class Captcha {
    private final String captchaId;
    private final String image;

    public Captcha(String captchaId, String image) {
        this.captchaId = captchaId;
        this.image = image;
    }

    public String getCaptchaId() {
        return captchaId;
    }

    public String getImage() {
        return image;
    }

    /** The captcha's id as the session calls for it. */
    public String getTId() {
        return captchaId;
    }

    /** The image's address on the captcha host, or null when none is set up. */
    public String getUrl() {
        String base = com.nd.smartcan.accountclient.UCManager.getInstance().getCaptchaBaseUrl();
        return base == null || base.isEmpty() ? null : base + (base.endsWith("/") ? "" : "/") + "captchas/" + captchaId;
    }
}
