// Stand-in for the sign-in service's older client SDK: what an SMS code is sent for.
package com.nd.smartcan.accountclient.core;

public enum SMSOpType {
    REGISTER(0), SMSLOGIN(1), RESETPASSWORD(2), BINDMOBILE(3);

    public final int id;

    SMSOpType(int id) {
        this.id = id;
    }
}
