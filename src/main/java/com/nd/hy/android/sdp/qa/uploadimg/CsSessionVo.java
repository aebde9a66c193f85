package com.nd.hy.android.sdp.qa.uploadimg;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A content-service upload session: the session, the folder to upload into and the server that
 * serves the uploaded files.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CsSessionVo implements Serializable {
    @JsonProperty("session")
    private String session;
    @JsonProperty("path")
    private String path;
    @JsonProperty("server_url")
    private String serverUrl;

    public String getSession() {
        return session;
    }

    public String getPath() {
        return path;
    }

    public String getServerUrl() {
        return serverUrl;
    }
}
