/*
 * Builds a cold RxJava stream that posts one token request for a group's files to the group file
 * server and emits the TokenInfo that comes back. The constructor fixes every request field, and
 * getToken wraps the call so that nothing is sent until something subscribes. Each subscription
 * sends its own request.
 */
package nd.sdp.android.im.core.common.token;

import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.core.restful.ClientResource;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.common.transmit.request.groupFile.GroupFileTransmitConfig;
import nd.sdp.android.im.contact.tool.ClientResourceTool;
import rx.Observable;
import rx.Subscriber;

/**
 * Asks the group file server for the token of one content-server request on a group's files.
 */
public class GroupTokenGetter {
    private final long mGid;
    private final String mType;
    private final String mPath;
    private final String mParams;
    private final String mDentryId;

    public GroupTokenGetter(long gid, String type, String path, String params, String dentryId) {
        mGid = gid;
        mType = type;
        mPath = path;
        mParams = params;
        mDentryId = dentryId;
    }

    /** The token, read when subscribed. */
    public Observable<TokenInfo> getToken() {
        // Observable.create runs call on the subscribing thread, so the blocking post runs there
        // unless the caller adds a scheduler.
        return Observable.create(new Observable.OnSubscribe<TokenInfo>() {
            @Override
            public void call(Subscriber<? super TokenInfo> subscriber) {
                try {
                    Map<String, Object> body = new HashMap<>();
                    body.put("token_type", mType);
                    body.put("path", mPath);
                    body.put("params", mParams);
                    body.put("dentry_id", mDentryId);
                    // For gid 42 the address ends in /groups/42/files/actions/get_token, and the
                    // next step tags the request with the current user's id.
                    ClientResource resource = new ClientResource(GroupFileTransmitConfig.getTransmitUrl()
                            + "/groups/" + mGid + "/files/actions/get_token");
                    ClientResourceTool.addContactHeader(resource);
                    subscriber.onNext(resource.post(body, TokenInfo.class));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
