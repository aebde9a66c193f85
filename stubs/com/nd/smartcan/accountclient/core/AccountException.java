// Stand-in for the UC account client's error.
package com.nd.smartcan.accountclient.core;

public class AccountException extends Exception {
    public AccountException(String message) {
        super(message);
    }
}
