// Stand-in for the proxy layer's file to upload: its name, local path and extra fields.
package com.nd.sdp.android.proxylayer.uploadProxy;

import java.util.HashMap;
import java.util.Map;

public class DefaultUploadFile implements IUploadFile {
    private final Map<String, Object> ext = new HashMap<>();
    private String name;
    private String localPath;

    public void addExt(String key, Object value) {
        ext.put(key, value);
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
