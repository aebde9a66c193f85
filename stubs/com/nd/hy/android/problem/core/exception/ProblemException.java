// Stand-in for the problem engine's error: a failure with a message shown to the user.
package com.nd.hy.android.problem.core.exception;

public class ProblemException extends RuntimeException {
    public ProblemException(String message) {
        super(message);
    }
}
