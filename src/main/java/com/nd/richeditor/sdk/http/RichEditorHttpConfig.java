package com.nd.richeditor.sdk.http;

/**
 * The address of the file converter service (amr to mp3), set by the screen that hosts the editor.
 */
public enum RichEditorHttpConfig {
    INSTANCE;

    private String serverHost;

    public String getServerHost() {
        return serverHost;
    }

    public void setServerHost(String serverHost) {
        this.serverHost = serverHost;
    }
}
