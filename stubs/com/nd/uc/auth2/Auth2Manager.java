// Stand-in for the sign-in service's captcha SDK: keeps its configuration; no remote captcha is asked for.
package com.nd.uc.auth2;

public class Auth2Manager {
    private static final Auth2Manager INSTANCE = new Auth2Manager();
    private Auth2Configuration configuration;

    public static Auth2Manager getInstance() {
        return INSTANCE;
    }

    public void init(Auth2Configuration configuration) {
        this.configuration = configuration;
    }

    public Auth2Configuration getConfiguration() {
        return configuration;
    }
}
