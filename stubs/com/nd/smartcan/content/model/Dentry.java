// Stand-in for the content-storage SDK's directory entry: a stored file's id, name and path;
// built with a name, scope and folder, upload() stores a local file there through CsManager.upload
// and answers the stored entry as JSON to the listener.
package com.nd.smartcan.content.model;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.util.UUID;

public class Dentry {
    @JsonProperty("dentry_id")
    private String dentryId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("path")
    private String path;
    @JsonIgnore
    private int scope;

    public String getDentryId() {
        return dentryId;
    }

    public void setDentryId(String dentryId) {
        this.dentryId = dentryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public static class DentryBuilder {
        private final Dentry dentry = new Dentry();

        public DentryBuilder setName(String name) {
            dentry.name = name;
            return this;
        }

        public DentryBuilder setScope(int scope) {
            dentry.scope = scope;
            return this;
        }

        public DentryBuilder setPath(String path) {
            dentry.path = path;
            return this;
        }

        public Dentry build() {
            return dentry;
        }
    }

    /** Uploads a local file into this entry's folder with the session; the listener hears progress and the result. */
    public void upload(String localFile, ExtendUploadData extend, Context context, UUID session,
                       IDataProcessListener listener) throws DaoException {
        String url = CsManager.getDownCsUrlByStatic(path);
        if (listener != null) {
            listener.onNotifyBeginExecute(url, localFile, false);
        }
        Dentry stored;
        try {
            stored = CsManager.upload(new File(localFile), path, session.toString());
        } catch (DaoException e) {
            if (listener != null) {
                listener.onNotifyPostFail(url, localFile, false, e);
            }
            return;
        }
        long size = new File(localFile).length();
        JSONObject result = new JSONObject();
        result.put("dentry_id", stored.getDentryId());
        result.put("name", stored.getName());
        result.put("path", stored.getPath());
        if (listener != null) {
            listener.onNotifyProgress(url, localFile, false, size, size);
            listener.onNotifyPostExecute(url, localFile, false, result.toJSONString());
        }
    }
}
