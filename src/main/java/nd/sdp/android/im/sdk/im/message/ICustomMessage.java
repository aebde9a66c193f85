package nd.sdp.android.im.sdk.im.message;

/**
 * A message whose body a plugin or app defines; its raw message is the app's own data.
 */
public interface ICustomMessage extends ISDPMessage {
}
