/*
 * Fills the user-center sub page with the names of the users the current user follows, loading the
 * FOLLOWINGS list through the shared loadPeople.
 */
package com.nd.sdp.live.impl.mmyzone.ui;

import com.nd.app.preschool.training.R;
import com.nd.sdp.live.core.list.dao.GetUserListDao;

import java.util.List;

import rx.Observable;

/**
 * 直播个人中心：我的关注
 */
public class LiveUserCenterMyConcernActivity extends LiveUserCenterSubActivity {

    @Override
    public int getTitleResID() {
        return R.string.live_user_center_my_concern;
    }

    @Override
    public Observable<List<String>> loadRows(long uid) {
        return loadPeople(uid, GetUserListDao.FOLLOWINGS);
    }
}
