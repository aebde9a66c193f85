package nd.sdp.android.im.sdk.im.message;

import nd.sdp.android.im.sdk.im.enumConst.ControlType;

/**
 * A control message (a shake and the like).
 */
public interface IControlMessage extends ISDPMessage {
    ControlType getControlType();
}
