package nd.sdp.android.im.sdk.group.verifyStrategy;

import java.util.Map;

/**
 * An order the server made for paying to join a group: the fields the payment takes.
 */
public class JoinOrderInfo {
    public Map<String, Object> orderInfo;
}
