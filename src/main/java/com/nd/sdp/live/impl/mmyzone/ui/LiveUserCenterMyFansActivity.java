/*
 * Fills the user-center sub page with the names of the current user's fans, loading the FANS list
 * through the shared loadPeople.
 */
package com.nd.sdp.live.impl.mmyzone.ui;

import com.nd.app.preschool.training.R;
import com.nd.sdp.live.core.list.dao.GetUserListDao;

import java.util.List;

import rx.Observable;

/**
 * 直播个人中心：我的粉丝
 */
public class LiveUserCenterMyFansActivity extends LiveUserCenterSubActivity {

    @Override
    public int getTitleResID() {
        return R.string.live_user_center_my_fans;
    }

    @Override
    public Observable<List<String>> loadRows(long uid) {
        return loadPeople(uid, GetUserListDao.FANS);
    }
}
