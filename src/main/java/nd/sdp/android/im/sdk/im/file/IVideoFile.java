package nd.sdp.android.im.sdk.im.file;

import java.io.File;

import nd.sdp.android.im.sdk.exception.IMException;

/**
 * The video of a video message.
 */
public interface IVideoFile extends ISDPFile {
    /** Length of the video, in milliseconds. */
    int getDuration();

    String getMd5();

    /** The local file the video is sent from or downloaded to. */
    File getTransmitFile() throws IMException;
}
