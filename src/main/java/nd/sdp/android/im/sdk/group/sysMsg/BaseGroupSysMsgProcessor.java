package nd.sdp.android.im.sdk.group.sysMsg;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the group system-message processors: the message's content as text and as a JSON
 * object; a message is kept in its conversation unless the processor says otherwise.
 */
public abstract class BaseGroupSysMsgProcessor implements ISysMsgProcessProxy {
    protected String mContent;
    protected JSONObject mMessageObject = new JSONObject();

    @Override
    public void setContent(String content) {
        mContent = content;
        try {
            mMessageObject = content == null ? new JSONObject() : new JSONObject(content);
        } catch (JSONException e) {
            mMessageObject = new JSONObject();
        }
    }

    @Override
    public boolean needStore() {
        return true;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void procBusiness() {
        procSelfBusiness();
    }

    /** What the message changes in the local group model. */
    public void procSelfBusiness() {
    }
}
