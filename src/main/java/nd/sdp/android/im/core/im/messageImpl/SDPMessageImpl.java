/*
 * Carries the fields that every SDK message shares, with plain getters and setters over them;
 * subclasses add typed views of the raw body. Flags, headers and extra values exist only on this
 * object. The read and status answers both fall back on whether the message is the user's own.
 */
package nd.sdp.android.im.core.im.messageImpl;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Base of the SDK's messages: the fields every message carries.
 */
public class SDPMessageImpl implements ISDPMessage {
    /**
     * Each object gets a fresh random id, which the search table uses as its key. Two objects made
     * for the same server message still get different ids.
     */
    protected final String localMsgId = UUID.randomUUID().toString();
    protected long msgId;
    protected String conversationId;
    protected String sender;
    protected String contentType;
    protected String rawMessage;
    protected long time;
    protected boolean fromSelf;
    protected boolean burn;
    protected boolean read;
    protected int flag;
    protected int recallFlag;
    protected MessageStatus status;
    private final Map<Class<?>, Object> headers = new ConcurrentHashMap<>();
    private final Map<String, String> extValues = new ConcurrentHashMap<>();

    public SDPMessageImpl(String contentType, String rawMessage) {
        this.contentType = contentType;
        this.rawMessage = rawMessage;
        // This value stands until setTime is called, which happens for received messages with the
        // server's time.
        this.time = System.currentTimeMillis();
    }

    /** The JSON document of a message body; empty when the body is not one. */
    protected static JSONObject json(String body) {
        try {
            return new JSONObject(body);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }

    @Override
    public String getLocalMsgID() {
        return localMsgId;
    }

    @Override
    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    @Override
    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public String getRawMessage() {
        return rawMessage;
    }

    @Override
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public boolean isFromSelf() {
        return fromSelf;
    }

    public void setFromSelf(boolean fromSelf) {
        this.fromSelf = fromSelf;
    }

    @Override
    public boolean isBurn() {
        return burn;
    }

    public void setBurn(boolean burn) {
        this.burn = burn;
    }

    @Override
    public boolean isRead() {
        // The user's own messages always read as read, whatever was passed to setRead.
        return read || fromSelf;
    }

    @Override
    public void setRead(boolean read) {
        this.read = read;
    }

    @Override
    public int getFlag() {
        return flag;
    }

    @Override
    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public int getRecallFlag() {
        return recallFlag;
    }

    public void setRecallFlag(int recallFlag) {
        this.recallFlag = recallFlag;
    }

    public void addHeader(Object header) {
        // Headers are keyed by their runtime class. A second header of the same class replaces the
        // first, and getHeader finds a header only by that exact class, not by a supertype. A null
        // header throws.
        headers.put(header.getClass(), header);
    }

    @Override
    public <T> T getHeader(Class<T> headerClass) {
        return headerClass.cast(headers.get(headerClass));
    }

    /** A message without a status set is sent when it is the user's own, else received. */
    @Override
    public MessageStatus getStatus() {
        if (status != null) {
            return status;
        }
        return fromSelf ? MessageStatus.SEND_SUCCESS : MessageStatus.RECEIVED;
    }

    public void setStatus(MessageStatus status) {
        this.status = status;
    }

    /** The messages are kept in memory, so a value lives as long as its message either way. */
    @Override
    public void addExtValue(String key, String value, boolean save) {
        // ConcurrentHashMap cannot hold null values, so a null value removes the key instead.
        if (value == null) {
            extValues.remove(key);
        } else {
            extValues.put(key, value);
        }
    }

    @Override
    public String getExtraValue(String key) {
        // A null key throws, because ConcurrentHashMap rejects null keys.
        return extValues.get(key);
    }

    @Override
    public void removeExtraValue(String key, boolean save) {
        extValues.remove(key);
    }
}
