/*
 * Fills the user-center sub page with the names of live broadcasts from the PLAY_HISTORIES list.
 * It fetches them as a VideoLiveBroadcast array and maps that array to name strings, leaving the
 * threading to the base class.
 */
package com.nd.sdp.live.impl.mmyzone.ui;

import com.nd.app.preschool.training.R;
import com.nd.sdp.live.core.list.dao.GetUserListDao;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 直播个人中心：观看过的直播
 */
public class LiveUserCenterPlayhistoryActiivty extends LiveUserCenterSubActivity {

    @Override
    public int getTitleResID() {
        return R.string.live_user_center_play_history;
    }

    @Override
    public Observable<List<String>> loadRows(long uid) {
        return new GetUserListDao(uid, GetUserListDao.PLAY_HISTORIES).get(VideoLiveBroadcast[].class)
                .map(new Func1<VideoLiveBroadcast[], List<String>>() {
                    @Override
                    public List<String> call(VideoLiveBroadcast[] broadcasts) {
                        List<String> names = new ArrayList<>();
                        // One row per broadcast in the order received, so an empty array gives an
                        // empty list and the empty text shows.
                        for (VideoLiveBroadcast broadcast : broadcasts) {
                            names.add(broadcast.getName());
                        }
                        return names;
                    }
                });
    }
}
