// Stand-in for the live SDK's request for a seat in a broadcast: POST <VIDEO_LIVE_SER_URL>/broadcasts/<bid>/seats
// with the login type and the password or invite code; the service's refusal (watch limit, wrong password...)
// comes back as a DaoException carrying its code.
package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.play.dao.resp.LiveSeatResp;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

public class LiveSeatInDao {

    public Observable<LiveSeatResp> getObservable(final String bid, final long loginType, final String password, final Boolean needInviteCode) {
        return Observable.fromCallable(new Callable<LiveSeatResp>() {
            @Override
            public LiveSeatResp call() throws Exception {
                Map<String, Object> body = new HashMap<>();
                body.put("login_type", loginType);
                if (loginType == 2L && Boolean.TRUE.equals(needInviteCode)) {
                    body.put("invite_code", password);
                } else if (password != null) {
                    body.put("password", password);
                }
                try {
                    return new ClientResource(SmartLiveSDPManager.getLiveServerUrl() + "/broadcasts/" + bid + "/seats")
                            .post(body, LiveSeatResp.class);
                } catch (ResourceException e) {
                    throw new DaoException(e);
                }
            }
        });
    }
}
