package nd.sdp.android.im.sdk.im.message;

/**
 * A notification of the IM system (group changes and the like): a command and its data.
 */
public interface ISystemMessage extends ISDPMessage {
    String getCommand();
}
