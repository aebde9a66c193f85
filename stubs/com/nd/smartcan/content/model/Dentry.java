// Stand-in for the content service SDK's directory entry: a file's name, path and scope in the
// service; upload() sends a local file into the session's path (the REST stand-in under /cs/dentries)
// and answers the stored entry as JSON to the listener; a refused upload throws DaoException.
package com.nd.smartcan.content.model;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Dentry {
    private String name;
    private String path;
    private int scope;
    private String dentryId;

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

    public String getDentryId() {
        return dentryId;
    }

    public void setDentryId(String dentryId) {
        this.dentryId = dentryId;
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

    /** Uploads a local file under this entry's path with the session; the listener hears progress and the result. */
    public void upload(String localFile, ExtendUploadData extend, Context context, UUID session,
                       IDataProcessListener listener) throws DaoException {
        String url = CsManager.getServiceUrl() + "/dentries";
        if (listener != null) {
            listener.onNotifyBeginExecute(url, localFile, false);
        }
        try {
            byte[] content = read(new File(localFile));
            JSONObject body = new JSONObject();
            body.put("name", name);
            body.put("path", path + "/" + name);
            body.put("scope", scope);
            body.put("session", session.toString());
            body.put("size", content.length);
            body.put("expire_days", extend == null ? 0 : extend.getExpireDays());
            if (extend != null && extend.getDentryId() != null) {
                body.put("id", extend.getDentryId().toString());
            }
            body.put("content", Base64.encodeToString(content, Base64.NO_WRAP));
            String answer = post(url, body.toJSONString());
            if (answer == null) {
                throw new DaoException(403, "the content service refused the upload");
            }
            JSONObject stored = JSONObject.parseObject(answer);
            stored.remove("content");
            stored.put("dentry_id", stored.get("id"));
            if (listener != null) {
                listener.onNotifyProgress(url, localFile, false, content.length, content.length);
                listener.onNotifyPostExecute(url, localFile, false, stored.toJSONString());
            }
        } catch (IOException | RuntimeException e) {
            if (listener != null) {
                listener.onNotifyPostFail(url, localFile, false, e instanceof IOException ? e : new IOException(e));
            }
        }
    }

    private static byte[] read(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static String post(String url, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() >= 400) {
            return null;
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
