/*
 * Represents a file message whose body is a JSON document of the file's name, size and dentry id,
 * together with an ISDPFile view of the same values. A message being sent is built from the values
 * and has its body written for it. A received message is built by fromBody from its body and has
 * no local path. The download address is derived from the dentry id on each call, and the
 * encrypted flag is the only field that changes after construction.
 */
package nd.sdp.android.im.core.im.messageImpl;

import com.nd.smartcan.content.CsManager;

import org.json.JSONException;
import org.json.JSONObject;

import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IFileMessage;

/**
 * A file message: its body is the file's JSON (name, size, dentry id on the content server).
 */
public class FileMessageImpl extends SDPMessageImpl implements IFileMessage {
    public static final String CONTENT_TYPE = "file/xml";

    private final SDPFile file;

    public FileMessageImpl(String name, long size, String dentryId, String localPath) {
        super(CONTENT_TYPE, body(name, size, dentryId));
        file = new SDPFile(name, size, dentryId, localPath);
    }

    /** A received file message, from its body. */
    public static FileMessageImpl fromBody(String body) {
        JSONObject json = json(body);
        // Missing keys give an empty name or dentry id and a size of zero. A body that does not
        // parse gives the same, because json returns an empty object.
        return new FileMessageImpl(json.optString("name"), json.optLong("size"), json.optString("dentry_id"), null);
    }

    public ISDPFile getFile() {
        return file;
    }

    public void setEncrypted(boolean encrypted) {
        file.encrypted = encrypted;
    }

    private static String body(String name, long size, String dentryId) {
        try {
            // With org.json, a null name or dentry id leaves its key out of the body. A
            // JSONException is rethrown as an unchecked exception.
            return new JSONObject().put("name", name).put("size", size).put("dentry_id", dentryId).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static final class SDPFile implements ISDPFile {
        private final String name;
        private final long size;
        private final String dentryId;
        private final String path;
        private boolean encrypted;

        SDPFile(String name, long size, String dentryId, String path) {
            this.name = name;
            this.size = size;
            this.dentryId = dentryId;
            this.path = path;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public long getFilesize() {
            return size;
        }

        @Override
        public String getDentryId() {
            return dentryId;
        }

        @Override
        public String getUrl() {
            return CsManager.getDownCsUrlByRangeDen(dentryId);
        }

        @Override
        public String getPath() {
            return path;
        }

        @Override
        public boolean isEncrypted() {
            return encrypted;
        }
    }
}
