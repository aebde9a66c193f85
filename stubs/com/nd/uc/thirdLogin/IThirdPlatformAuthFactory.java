// Stand-in for the sign-in service's third-party login SDK: one third-party platform the app can log in with.
package com.nd.uc.thirdLogin;

public interface IThirdPlatformAuthFactory {
    int getTextId();

    int getLogoId();

    String getPlatform();
}
