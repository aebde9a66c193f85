// Stand-in for the org SDK's failure.
package com.nd.social3.org;

public class OrgException extends Exception {
    public OrgException() {
    }

    public OrgException(String message) {
        super(message);
    }
}
