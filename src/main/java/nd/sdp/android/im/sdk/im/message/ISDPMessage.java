package nd.sdp.android.im.sdk.im.message;

import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;

/**
 * A message of a conversation, as the IM SDK hands it to the UI.
 */
public interface ISDPMessage {
    /** Unique id of the message on the client. */
    String getLocalMsgID();

    /** Id the server gave the message; 0 until it is sent. */
    long getMsgId();

    String getConversationId();

    /** The sender's URI. */
    String getSender();

    /** Content type, e.g. "text/plain" or "img/xml". */
    String getContentType();

    /** The message body as it travels. */
    String getRawMessage();

    /** Time of the message, in milliseconds. */
    long getTime();

    boolean isFromSelf();

    /** A burn-after-reading message. */
    boolean isBurn();

    boolean isRead();

    void setRead(boolean read);

    /** Flags of the message; the low 16 bits are the SDK's, the high ones are for plugins. */
    int getFlag();

    void setFlag(int flag);

    /** The RecallFlag value of the message. */
    int getRecallFlag();

    /** The header of the given kind the message carries, or null. */
    <T> T getHeader(Class<T> headerClass);

    MessageStatus getStatus();

    /** Adds an extra value the UI keeps on the message; save keeps it with the stored message too. */
    void addExtValue(String key, String value, boolean save);

    /** The extra value under the key, or null. */
    String getExtraValue(String key);

    void removeExtraValue(String key, boolean save);
}
