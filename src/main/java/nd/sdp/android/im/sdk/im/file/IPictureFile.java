package nd.sdp.android.im.sdk.im.file;

/**
 * A picture sent in a chat (a picture message's picture, a video's thumbnail).
 */
public interface IPictureFile extends ISDPFile {
}
