/*
 * Turns a group-upgrade system message into display text. When the Observable is subscribed, the
 * message JSON is converted into a DispatchGroupLevelUpgrade, and the group name plus the new
 * level number and name are formatted into one resource string. The emitted pair always has a true
 * flag, and failures reach the subscriber through onError.
 */
package com.nd.module_im.group.level;

import android.content.Context;
import android.support.v4.util.Pair;

import com.nd.app.preschool.training.R;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.sysMsg.SysMsgPresenter;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;
import nd.sdp.android.im.sdk.group.level.Dispatch.DispatchGroupLevelUpgrade;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * 群升级的系统消息;
 */

public class GroupLevelUpgradePresenter extends SysMsgPresenter {
    public GroupLevelUpgradePresenter(Context context, SystemMessageImpl message, BaseSysMsgItemPresenter.View view) {
        super(context, message, view);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContent() {
        return buildUpgradeObservable(mContext,  mMessage);
    }

    private Observable<Pair<Boolean, CharSequence>> buildUpgradeObservable(
            final Context context, final JSONObject message) {
        // Observable.create defers parsing until subscription, and the JSON is parsed again for
        // every subscriber.
        return Observable.create(new Observable.OnSubscribe<Pair<Boolean, CharSequence>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Pair<Boolean, CharSequence>> subscriber) {
                try {
                    // Converts the JSONObject to a string so that ClientResourceUtils can map it
                    // onto the typed upgrade class.
                    DispatchGroupLevelUpgrade groupLevel = ClientResourceUtils.stringToObj(
                            message.toString(), DispatchGroupLevelUpgrade.class);

                    // The arguments go in this order: group name, new level number, new level
                    // name.
                    String txt = context.getString(R.string.im_chat_group_level_upgrade,
                            groupLevel.getGroup().getGroupName(), groupLevel.getSetting().getLevelNum(), groupLevel
                                    .getSetting().getLevelName());
                    // Emits exactly one pair and then completes.
                    subscriber.onNext(Pair.create(true, txt));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // A parse failure or a null getter result ends the stream with onError instead
                    // of emitting any text.
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }
}
