// Stand-in for the web container's console message of a page.
package com.nd.smartcan.webview.global;

public class CommonConsoleMessage {
    private final String message;

    public CommonConsoleMessage(String message) {
        this.message = message;
    }

    public String message() {
        return message;
    }
}
