/*
 * Flips the post's favourite state on the server off the main thread. On the main thread it then
 * updates the local flag and count, shows a toast and calls the subclass's refresh(). Guests are
 * turned away before any call. Local state changes only after the server call succeeds; a
 * ResourceException just shows a failure toast.
 */
package com.nd.android.weiboui;

import android.content.Context;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.WeiboApi;
import com.nd.android.weiboui.utils.common.ToastUtils3;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.preschool.training.R;
import com.nd.smartcan.core.restful.ResourceException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Adds a post to the current user's favourites or takes it out, then refreshes the view.
 */
public abstract class FavoriteAction {

    public abstract void refresh();

    public void toggleFavorite(final Context context, final MicroblogInfoExt microblog, ViewConfig viewConfig) {
        // Stops here when the guest check rejects the user.
        if (WeiboActivityUtils.rejectGuestIfNeeded(context)) {
            return;
        }
        // Makes sure there is a FavoriteInfo to read now and update later.
        if (microblog.getFavoriteInfo() == null) {
            microblog.setFavoriteInfo(new MicroblogInfoExt.FavoriteInfo());
        }
        final MicroblogInfoExt.FavoriteInfo info = microblog.getFavoriteInfo();
        // The new state is worked out before the request, from the flag as it is now.
        final boolean favorite = !info.isFavorite();
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    WeiboApi.setFavorite(microblog.getId(), favorite);
                    subscriber.onNext(favorite);
                    subscriber.onCompleted();
                } catch (ResourceException e) {
                    // A ResourceException ends the stream with a failure toast and no local
                    // change.
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils3.show(context, R.string.weibo_collect_failed);
            }

            @Override
            public void onNext(Boolean favorited) {
                info.setFavorite(favorited);
                // The count moves by one and never goes below zero: unfavouriting at a count of 0
                // leaves 0.
                info.setCount(Math.max(0, info.getCount() + (favorited ? 1 : -1)));
                ToastUtils3.show(context, favorited ? R.string.weibo_collect_success : R.string.weibo_collect_cancel);
                refresh();
            }
        });
    }
}
