/*
 * Message kind whose content is one file, returned by getFile.
 */
package nd.sdp.android.im.sdk.im.message;

import nd.sdp.android.im.sdk.im.file.ISDPFile;

/**
 * A file message.
 */
public interface IFileMessage extends ISDPMessage {
    ISDPFile getFile();
}
