// Stand-in for the sign-in service's older client SDK: told when the server refuses the current user's token.
package com.nd.smartcan.accountclient;

public interface OnInvalidTokenListener {
    void onInvalidToken();
}
