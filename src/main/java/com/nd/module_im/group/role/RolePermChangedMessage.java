/*
 * Builds the fixed notice that a group role's permissions changed, without reading any payload
 * field. Observable.create delays loading the string until subscription, then emits one pair
 * flagged true and completes.
 */
package com.nd.module_im.group.role;

import android.content.Context;
import android.support.v4.util.Pair;

import com.nd.app.preschool.training.R;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.sysMsg.SysMsgPresenter;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class RolePermChangedMessage extends SysMsgPresenter {

    public RolePermChangedMessage(Context context, SystemMessageImpl message, BaseSysMsgItemPresenter.View view) {
        super(context, message, view);
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> createMessage() {
        return buildMessage(context, object);
    }

    private Observable<Pair<Boolean, CharSequence>> buildMessage(final Context context, final JSONObject data) {
        // Each subscription loads the string again and emits its own single pair.
        return Observable.create(new Observable.OnSubscribe<Pair<Boolean, CharSequence>>() {
            @Override
            public void call(Subscriber<? super Pair<Boolean, CharSequence>> subscriber) {
                try {
                    String message = context.getString(R.string.im_chat_role_perm_changed);
                    subscriber.onNext(Pair.create(true, message));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }
}
