package nd.sdp.android.im.sdk.im.message;

import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.file.IVideoFile;

/**
 * A video message.
 */
public interface IVideoMessage extends ISDPMessage {
    IVideoFile getVideoFile();

    /** The video's thumbnail; null when it has none. */
    IPictureFile getThumb();
}
