// Stand-in for the app factory's protocol constants: the server environments.
package com.nd.smartcan.appfactory.keying;

public final class ProtocolConstant {
    private ProtocolConstant() {
    }

    public enum ENV_TYPE {
        DEV, TEST, PRE_FORMAL, FORMAL, AWS, PARTY_HOME, AWS_CA
    }
}
