// Stand-in for the org SDK's error.
package com.nd.social3.org;

public class OrgException extends Exception {
    public OrgException(String message) {
        super(message);
    }
}
