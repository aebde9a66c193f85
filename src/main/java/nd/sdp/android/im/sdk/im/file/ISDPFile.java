package nd.sdp.android.im.sdk.im.file;

/**
 * A file sent in a chat: its name, size, where it is stored on the content server, and the local
 * copy when there is one.
 */
public interface ISDPFile {
    String getName();

    long getFilesize();

    String getDentryId();

    /** The file's download URL. */
    String getUrl();

    /** The local copy; null when the file was not downloaded. */
    String getPath();

    /** Whether the file's content is encrypted (sent from a secret chat). */
    boolean isEncrypted();
}
