/*
 * Turns a group-downgrade system message into display text. When the Observable is subscribed, the
 * message JSON is converted into a DispatchGroupLevelDegrade, and its cause code picks one of
 * three resource strings. The emitted pair always has a true flag. Parsing or formatting failures
 * reach the subscriber through onError instead of being thrown.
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
import nd.sdp.android.im.sdk.group.level.Dispatch.DispatchGroupLevelDegrade;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * 群降级的系统消息;
 */

public class GroupLevelDegradePresenter extends SysMsgPresenter {
    public GroupLevelDegradePresenter(Context context, SystemMessageImpl message, BaseSysMsgItemPresenter.View view) {
        super(context, message, view);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContent() {
        return buildDegradeObservable(mContext,  mMessage);
    }

    private Observable<Pair<Boolean, CharSequence>> buildDegradeObservable(
            final Context context, final JSONObject message) {
        // Observable.create defers the work: nothing is parsed until something subscribes, and
        // each subscription parses the JSON again.
        return Observable.create(new Observable.OnSubscribe<Pair<Boolean, CharSequence>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Pair<Boolean, CharSequence>> subscriber) {
                try {
                    // Serialises the JSONObject back to a string so that ClientResourceUtils can
                    // map it onto the typed dispatch class.
                    DispatchGroupLevelDegrade groupLevel = ClientResourceUtils.stringToObj(
                            message.toString(), DispatchGroupLevelDegrade.class);
                    String msg;
                    // Cause 0 uses the text that names the previous level (number and name), then
                    // the group name, then the new level (number and name), which is five
                    // arguments in all.
                    if (groupLevel.getCause() == 0) {
                        msg = context.getString(R.string.im_chat_group_level_degrade_modify,
                                groupLevel.getLastSetting().getLevelNum(), groupLevel.getLastSetting
                                        ().getLevelName(), groupLevel.getGroup()
                                        .getGroupName(), groupLevel.getSetting()
                                        .getLevelNum(), groupLevel.getSetting().getLevelName());
                    } else if (groupLevel.getCause() == 2) {
                        // Cause 2 formats only the group name and the new level number and name.
                        // The else branch below formats the same three values with a different
                        // resource string.
                        msg = context.getString(R.string.im_chat_group_level_degrade_expire,
                                groupLevel.getGroup().getGroupName(), groupLevel
                                        .getSetting().getLevelNum(), groupLevel.getSetting()
                                        .getLevelName());

                    } else {
                        msg = context.getString(R.string.im_chat_group_level_degrade_unqualify,
                                groupLevel.getGroup().getGroupName(), groupLevel.getSetting()
                                        .getLevelNum(), groupLevel.getSetting().getLevelName());
                    }
                    // Emits exactly one pair and then completes.
                    subscriber.onNext(Pair.create(true, msg));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // Any exception, including a null dereference of one of the getter results
                    // above, ends the stream with onError after the stack trace is printed.
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }
}
