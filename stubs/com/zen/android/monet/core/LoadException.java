// Stand-in for the image loader's failure.
package com.zen.android.monet.core;

public class LoadException extends Exception {
    public LoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
