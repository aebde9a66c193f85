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
}
