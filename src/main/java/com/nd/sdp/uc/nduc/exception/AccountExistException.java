/*
 * Checked exception carrying no message, cause or fields of its own.
 */
package com.nd.sdp.uc.nduc.exception;

public class AccountExistException extends Exception{


    public AccountExistException() {
    }
}
