// Stand-in for the live-push SDK's chat room request: GET <VIDEO_CHATROOM_SER_URL>/chatrooms/<gid>, fetched
// in the background and delivered on the main thread.
package com.nd.sdp.livepush.core.mlivepush.dao;

import com.nd.sdp.livepush.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.livepush.core.mlivepush.entity.ChatRoomEntity;
import com.nd.smartcan.core.restful.ClientResource;

import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetChatRoomsDao {
    private final String gid;

    public GetChatRoomsDao(String gid) {
        this.gid = gid;
    }

    /** @param params extra query parameters; none are needed here */
    public Observable<ChatRoomEntity> getObservable(Map<String, String> params) {
        return Observable.fromCallable(new Callable<ChatRoomEntity>() {
            @Override
            public ChatRoomEntity call() throws Exception {
                return new ClientResource(SmartLiveSDPManager.getChatRoomServerUrl() + "/chatrooms/" + gid).get(ChatRoomEntity.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
