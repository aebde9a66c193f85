/*
 * Produces a fixed chat text for a system message saying customer service has left. The message
 * content itself is never read.
 */
package com.nd.module_im.group.member;

import android.content.Context;
import android.support.v4.util.Pair;

import com.nd.app.preschool.training.R;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.sysMsg.SysMsgPresenter;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import rx.Observable;

/**
 * 客服离开的系统消息
 */

public class KfAwayPresenter extends SysMsgPresenter {
    public KfAwayPresenter(Context context, SystemMessageImpl message, BaseSysMsgItemPresenter.View view) {
        super(context, message, view);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContent() {
        CharSequence name = mContext.getString(R.string.im_chat_kf_away);
        // Observable.just emits this single pair with a true flag and then completes.
        return Observable.just(Pair.create(true, name));
    }
}
