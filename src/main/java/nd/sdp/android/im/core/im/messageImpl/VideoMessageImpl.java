/*
 * Represents a video message whose JSON body lists the video's name, size, dentry id, duration,
 * md5 and thumbnail dentry id, and exposes these as a video file and a thumbnail picture. A
 * message being sent is built from those values, with its body written for it and a local path. A
 * received message is built by fromBody and has no local path. getTransmitFile then picks the file
 * to upload from or download into.
 */
package nd.sdp.android.im.core.im.messageImpl;

import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.tools.FilePathManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.file.IVideoFile;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

/**
 * A video message: its body is the video's JSON (name, size, dentry id, duration, md5 and the
 * thumbnail's dentry id on the content server).
 */
public class VideoMessageImpl extends SDPMessageImpl implements IVideoMessage {
    public static final String CONTENT_TYPE = "video/xml";

    private final VideoFile video;
    private final ThumbFile thumb;

    /** localPath: the video on this device when the user sends it, else null. */
    public VideoMessageImpl(String name, long size, String dentryId, int duration, String md5,
                            String thumbDentryId, String localPath) {
        super(CONTENT_TYPE, body(name, size, dentryId, duration, md5, thumbDentryId));
        video = new VideoFile(name, size, dentryId, duration, md5, localPath);
        // Without a thumbnail dentry id there is no thumbnail object, and getThumb returns null.
        thumb = thumbDentryId == null ? null : new ThumbFile(thumbDentryId);
    }

    /** A received video message, from its body. */
    public static VideoMessageImpl fromBody(String body) {
        JSONObject json = json(body);
        // Missing keys give empty strings or zero, except the thumbnail, whose absence stays null
        // so that no thumbnail object is made. A body written with a null thumbnail has no such
        // key, so it reads back the same way.
        return new VideoMessageImpl(json.optString("name"), json.optLong("size"), json.optString("dentry_id"),
                json.optInt("duration"), json.optString("md5"), json.optString("thumb", null), null);
    }

    @Override
    public IVideoFile getVideoFile() {
        return video;
    }

    @Override
    public IPictureFile getThumb() {
        return thumb;
    }

    private static String body(String name, long size, String dentryId, int duration, String md5, String thumbDentryId) {
        try {
            // org.json leaves out keys whose value is null, and a JSONException is rethrown as an
            // unchecked exception.
            return new JSONObject().put("name", name).put("size", size).put("dentry_id", dentryId)
                    .put("duration", duration).put("md5", md5).put("thumb", thumbDentryId).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static final class VideoFile implements IVideoFile {
        private final String name;
        private final long size;
        private final String dentryId;
        private final int duration;
        private final String md5;
        private final String localPath;

        VideoFile(String name, long size, String dentryId, int duration, String md5, String localPath) {
            this.name = name;
            this.size = size;
            this.dentryId = dentryId;
            this.duration = duration;
            this.md5 = md5;
            this.localPath = localPath;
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

        /** The dentry id: the UI turns it into the download link of the conversation's service. */
        @Override
        public String getUrl() {
            return dentryId;
        }

        @Override
        public String getPath() {
            return localPath;
        }

        @Override
        public boolean isEncrypted() {
            return false;
        }

        @Override
        public int getDuration() {
            return duration;
        }

        @Override
        public String getMd5() {
            return md5;
        }

        /** The sent video itself, or the place in the video cache a received one is downloaded to. */
        @Override
        public File getTransmitFile() throws IMException {
            // A non-empty local path wins. Otherwise the file lies in the video cache, named by
            // the dentry id, an underscore and the name: for dentry d1 and name a.mp4 it is
            // d1_a.mp4.
            if (!TextUtils.isEmpty(localPath)) {
                return new File(localPath);
            }
            File file = FilePathManager.getVideoFile(IMSDKGlobalVariable.getContext(), dentryId + "_" + name, false);
            // When the cache gives no file, the caller gets an IMException rather than null.
            if (file == null) {
                throw new IMException("no place for the video " + dentryId);
            }
            return file;
        }
    }

    private static final class ThumbFile implements IPictureFile {
        private final String dentryId;

        ThumbFile(String dentryId) {
            this.dentryId = dentryId;
        }

        @Override
        public String getName() {
            // The body carries only the thumbnail's dentry id, so the dentry id also serves as the
            // name, and the size is 0.
            return dentryId;
        }

        @Override
        public long getFilesize() {
            return 0;
        }

        @Override
        public String getDentryId() {
            return dentryId;
        }

        /** The dentry id, as the video's. */
        @Override
        public String getUrl() {
            return dentryId;
        }

        @Override
        public String getPath() {
            // No local path is ever kept for a thumbnail.
            return null;
        }

        @Override
        public boolean isEncrypted() {
            return false;
        }
    }
}
