package com.nd.module_im.group.level;

import android.content.Context;

import com.nd.app.preschool.training.R;
import com.nd.sdp.im.common.executor.ImComExecutor;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.level.GroupLevelFunction;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelInfo;
import rx.Observable;
import rx.Subscriber;

/**
 * The text of a group's level ("Lv.3", with the level's name when asked), read off the main thread.
 */
public final class GroupLevelHelper {
    private static final GroupLevelHelper INSTANCE = new GroupLevelHelper();

    private GroupLevelHelper() {
    }

    public static GroupLevelHelper getInstance() {
        return INSTANCE;
    }

    /**
     * @param defaultLevelId the level of a group that is not kept locally
     * @param textSize       the size in pixels of the text the level goes into
     * @param withName       whether the level's name follows its number
     */
    public Observable<CharSequence> getLevelText(final Context context, final String gid, final int defaultLevelId,
                                                 int textSize, final boolean withName) {
        return Observable.create(new Observable.OnSubscribe<CharSequence>() {
            @Override
            public void call(Subscriber<? super CharSequence> subscriber) {
                Group group = MyGroups.getInstance().getLocalGroupByGid(Long.parseLong(gid));
                int levelId = group == null ? defaultLevelId : group.getLevelID();
                GroupLevelInfo level = GroupLevelFunction.getInstance().getGroupLevelById(context, levelId);
                if (level == null) {
                    subscriber.onError(new IllegalStateException("no level " + levelId));
                    return;
                }
                String text = context.getString(R.string.im_chat_group_level_number, level.getLevelNum());
                if (withName && level.getLevelName() != null) {
                    text += " " + level.getLevelName();
                }
                subscriber.onNext(text);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
