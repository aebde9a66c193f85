// Stand-in for the sign-in service's older client SDK: the result of a login.
package com.nd.smartcan.accountclient;

import com.nd.smartcan.accountclient.core.AccountException;

public interface LoginCallback {
    void onSuccess(CurrentUser user);

    void onFailed(AccountException e);

    void onCanceled();
}
