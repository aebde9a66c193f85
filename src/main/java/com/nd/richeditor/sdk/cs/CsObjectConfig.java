package com.nd.richeditor.sdk.cs;

/**
 * Where an editor's files go on the content service: the service, the folder and the upload token.
 */
public class CsObjectConfig {
    private final String serviceName;
    private final String path;
    private final String uploadToken;

    public CsObjectConfig(String serviceName, String path, String uploadToken) {
        this.serviceName = serviceName;
        this.path = path;
        this.uploadToken = uploadToken;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getPath() {
        return path;
    }

    public String getUploadToken() {
        return uploadToken;
    }
}
