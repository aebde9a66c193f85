// Stand-in for the content-service (CS) client: a file (dentry) of a CS service is the document at
// /cs/<service>/dentries/<dentry id> on the REST stand-in (app.rest.host); a JSON string document is
// the file's text, any other document its JSON. Downloads run on the calling thread; a download that
// needs a token asks the caller's token source first.
package com.nd.smartcan.content.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

public final class CSClient {
    public static final String HOST_PROPERTY = "app.rest.host";

    private CSClient() {
    }

    /** The download address of a dentry of a CS service. */
    public static String getDownloadUrlByDentryId(String serviceName, String dentryId) {
        return System.getProperty(HOST_PROPERTY, "http://127.0.0.1") + "/cs/" + serviceName + "/dentries/" + dentryId;
    }

    public static String getDownloadUrlByDentryId(String serviceName, String dentryId, int size, Object session, Object extra) {
        return getDownloadUrlByDentryId(serviceName, dentryId);
    }

    /**
     * Uploads a local file to a CS service: its content (base64), md5, remote path and name become
     * the document /cs/<service>/dentries/<new dentry id>; the listener is told on the main thread.
     */
    public static String upload(String serviceName, String localPath, String remotePath, String session, int scope,
                                final com.nd.smartcan.content.obj.listener.IUploadProcessListener listener, Object token,
                                Object extra) {
        final String taskId = UUID.randomUUID().toString();
        com.nd.smartcan.content.base.bean.Dentry dentry = null;
        Exception failure = null;
        try {
            dentry = upload(serviceName, localPath, remotePath);
        } catch (IOException | RuntimeException e) {
            failure = e;
        }
        if (listener != null) {
            final Exception failed = failure;
            final com.nd.smartcan.content.base.bean.Dentry stored = dentry;
            final long total = new File(localPath).length();
            new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (failed != null) {
                        listener.onNotifyFail(taskId, failed);
                    } else {
                        listener.onNotifyProgress(taskId, total, total, 0);
                        listener.onNotifySuccess(taskId, stored);
                    }
                }
            });
        }
        return taskId;
    }

    /** Uploads a local file to a CS service on the calling thread (as above) and answers its new dentry. */
    public static com.nd.smartcan.content.base.bean.Dentry upload(String serviceName, String localPath, String remotePath)
            throws IOException {
        File file = new File(localPath);
        UUID dentryId = UUID.randomUUID();
        byte[] content = java.nio.file.Files.readAllBytes(file.toPath());
        String md5;
        try {
            md5 = String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(content)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.addProperty("path", remotePath);
        body.addProperty("name", file.getName());
        body.addProperty("size", content.length);
        body.addProperty("md5", md5);
        body.addProperty("content", android.util.Base64.encodeToString(content, android.util.Base64.NO_WRAP));
        HttpURLConnection connection = (HttpURLConnection) new URL(
                getDownloadUrlByDentryId(serviceName, dentryId.toString())).openConnection();
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        connection.getOutputStream().close();
        int code = connection.getResponseCode();
        if (code >= 300) {
            throw new IOException("HTTP " + code + " for upload of " + localPath);
        }
        return new com.nd.smartcan.content.base.bean.Dentry(dentryId, file.getName(), md5);
    }

    /** Downloads a dentry to a local file and reports to the listener; returns the task id. */
    public static String downloadById(String serviceName, UUID dentryId, String localPath, String session,
                                      int size, IDownLoadProcessListener listener) {
        String taskId = UUID.randomUUID().toString();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    getDownloadUrlByDentryId(serviceName, String.valueOf(dentryId))).openConnection();
            int code = connection.getResponseCode();
            if (code != 200) {
                throw new IOException("HTTP " + code + " for dentry " + dentryId);
            }
            String body = read(connection.getInputStream());
            JsonElement document = JsonParser.parseString(body);
            byte[] content = (document.isJsonPrimitive() && document.getAsJsonPrimitive().isString()
                    ? document.getAsString() : body).getBytes(StandardCharsets.UTF_8);
            File file = new File(localPath);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(content);
            } finally {
                out.close();
            }
            if (listener != null) {
                listener.onNotifyProgress(taskId, content.length, content.length, 0);
                listener.onNotifySuccess(taskId, file);
            }
        } catch (IOException | RuntimeException e) {
            if (listener != null) {
                listener.onNotifyFail(taskId, e);
            }
        }
        return taskId;
    }

    /**
     * Downloads a dentry that needs an access token: the token is asked for first, and a failure
     * to get it fails the download.
     */
    public static String downloadById(String serviceName, UUID dentryId, String localPath, String session,
                                      int size, IDownLoadProcessListener listener, IGetToken tokenGetter,
                                      Map<String, String> extraParams) {
        if (tokenGetter != null) {
            try {
                tokenGetter.getToken(IGetToken.TokenType.DOWNLOAD, null, String.valueOf(dentryId), null);
            } catch (Exception e) {
                String taskId = UUID.randomUUID().toString();
                if (listener != null) {
                    listener.onNotifyFail(taskId, e);
                }
                return taskId;
            }
        }
        return downloadById(serviceName, dentryId, localPath, session, size, listener);
    }

    /** Stops a download; downloads here finish before they return, so there is nothing to stop. */
    public static boolean stop(String taskId) {
        return false;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        return buffer.toString("UTF-8");
    }
}
