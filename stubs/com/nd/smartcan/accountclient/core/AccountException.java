// Stand-in for the UC account SDK's sign-in failure.
package com.nd.smartcan.accountclient.core;

public class AccountException extends Exception {
    public AccountException(String message) {
        super(message);
    }
}
