// Stand-in for the live-push SDK's org config request: GET <VIDEO_LIVE_SER_URL>/org_config of the live-push
// component; the chat-room switch is kept in SmartLivePushComConfig.
package com.nd.sdp.livepush.core.common.dao;

import com.nd.sdp.livepush.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.livepush.core.base.model.SmartLivePushComConfig;
import com.nd.sdp.livepush.core.common.dao.resp.OrgConfigResp;
import com.nd.smartcan.core.restful.ClientResource;

import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

public class GetOrgConfigDao {

    /** @param params extra query parameters; none are needed here */
    public Observable<OrgConfigResp> getObservable(Map<String, String> params) {
        return Observable.fromCallable(new Callable<OrgConfigResp>() {
            @Override
            public OrgConfigResp call() throws Exception {
                OrgConfigResp resp = new ClientResource(SmartLiveSDPManager.getLiveServerUrl() + "/org_config").get(OrgConfigResp.class);
                SmartLivePushComConfig.setSmartLiveChatRoomEnable(resp.chat_room_enable);
                return resp;
            }
        });
    }
}
