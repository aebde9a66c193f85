// Stand-in for the Monet image loader's load failure.
package com.zen.android.monet.core;

public class LoadException extends Exception {
    public LoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
