// Stand-in for the content-storage (CS) SDK, kept on the REST stand-in (system property
// app.rest.host): an upload posts the file's description and content (Base64) to
// /v0.1/upload?session=..., and its download URL points at the stand-in's static area.
// Also the SDK's environment switch and its thumbnail sizes and types.
package com.nd.smartcan.content;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

public final class CsManager {
    private static ProtocolConstant.ENV_TYPE env = ProtocolConstant.ENV_TYPE.PRE_FORMAL;

    private CsManager() {
    }

    public enum CS_FILE_SIZE {
        SIZE_80(80), SIZE_120(120), SIZE_160(160), SIZE_240(240), SIZE_320(320), SIZE_480(480), SIZE_640(640), SIZE_960(960);

        private final int size;

        CS_FILE_SIZE(int size) {
            this.size = size;
        }

        public int getSize() {
            return size;
        }
    }

    public enum CS_FILE_TYPE {
        JPG, PNG, WEBP;

        @Override
        public String toString() {
            return name().toLowerCase();
        }
    }

    public static void setAllCsSDKForFORMAL() {
        env = ProtocolConstant.ENV_TYPE.FORMAL;
    }

    public static void setAllCsSDKForAWS() {
        env = ProtocolConstant.ENV_TYPE.AWS;
    }

    public static void setAllCsSDKForPreFORMAL() {
        env = ProtocolConstant.ENV_TYPE.PRE_FORMAL;
    }

    public static ProtocolConstant.ENV_TYPE getEnv() {
        return env;
    }

    /** The download URL of a file by its path in the service (the same static area). */
    public static String getDownCsUrlByRangePath(String path) {
        return getDownCsUrlByStatic(path);
    }

    /** The download URL of a file by its dentry id (the dentry document's /static area). */
    public static String getDownCsUrlByRangeDen(String dentryId) {
        return dentryId == null ? null : getDownCsUrlByStatic("/dentries/" + dentryId);
    }

    private static String host() {
        return System.getProperty("app.rest.host", "");
    }

    /** The download URL of a file stored at a CS path. */
    public static String getDownCsUrlByStatic(String path) {
        if (path == null) {
            return null;
        }
        return host() + "/static" + (path.startsWith("/") ? path : "/" + path);
    }

    /** Uploads a local file into a CS folder under an upload session; answers the stored entry. */
    public static Dentry upload(File file, String folder, String session) throws DaoException {
        if (file == null || !file.isFile()) {
            throw new DaoException(404, "no such file: " + file);
        }
        String dir = folder == null ? "" : (folder.endsWith("/") ? folder : folder + "/");
        JsonObject body = new JsonObject();
        body.addProperty("name", file.getName());
        body.addProperty("path", dir + file.getName());
        body.addProperty("size", file.length());
        HttpURLConnection connection = null;
        try {
            body.addProperty("content", Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath())));
            connection = (HttpURLConnection) new URL(host() + "/v0.1/upload?session="
                    + URLEncoder.encode(session == null ? "" : session, "UTF-8")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new DaoException(code, "upload answered " + code);
            }
            JsonObject answer = JsonParser.parseString(read(connection.getInputStream())).getAsJsonObject();
            Dentry dentry = new Dentry();
            dentry.setDentryId(answer.get("id").getAsString());
            dentry.setName(answer.get("name").getAsString());
            dentry.setPath(answer.get("path").getAsString());
            return dentry;
        } catch (IOException | RuntimeException e) {
            throw new DaoException(500, "upload failed: " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
