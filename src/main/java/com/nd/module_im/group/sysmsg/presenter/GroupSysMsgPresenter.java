package com.nd.module_im.group.sysmsg.presenter;

import android.content.Context;
import android.support.v4.util.Pair;

import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.sysMsg.SysMsgPresenter;

import org.json.JSONObject;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;
import rx.Observable;

/**
 * Base of the presenters of group notifications: the text is built from the notification's data.
 */
public class GroupSysMsgPresenter extends SysMsgPresenter {
    public GroupSysMsgPresenter(Context context, SystemMessageImpl message, BaseSysMsgItemPresenter.View view) {
        super(context, message, view);
    }

    /** The text from the notification's data; by default createMessage(context, message). */
    protected Observable<Pair<Boolean, CharSequence>> buildContent(Context context, JSONObject message) {
        return createMessage(context, message);
    }

    protected Observable<Pair<Boolean, CharSequence>> createMessage(Context context, JSONObject message) {
        return createMessage();
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContent() {
        return buildContent(mContext, mMessage);
    }
}
