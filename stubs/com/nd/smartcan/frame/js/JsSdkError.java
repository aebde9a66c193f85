// Stand-in for the maker's JS-SDK error table: an error number's code string.
package com.nd.smartcan.frame.js;

public class JsSdkError {
    private static final JsSdkError INSTANCE = new JsSdkError();

    public static JsSdkError getInstance() {
        return INSTANCE;
    }

    public String getCode(int number) {
        return "JSSDK_ERROR_" + number;
    }
}
