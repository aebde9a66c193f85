package com.nd.module_im.sysMsg;

import android.content.Context;
import android.support.v4.util.Pair;

import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;

import org.json.JSONObject;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;
import rx.Observable;

/**
 * Base of the presenters of system notifications: the notification's data and its text
 * (getContent, by default createMessage), and the row presenter for notifications one can act on.
 */
public abstract class SysMsgPresenter implements SysMsgHandler {
    protected final Context mContext;
    protected final Context context;
    protected final SystemMessageImpl mSystemMessage;
    /** The notification's data. */
    protected final JSONObject mMessage;
    /** The notification's data (the same object as mMessage). */
    protected final JSONObject object;
    protected final BaseSysMsgItemPresenter.View mView;
    protected SysMsgItemPresenter mItemPresenter;

    public SysMsgPresenter(Context context, SystemMessageImpl message, BaseSysMsgItemPresenter.View view) {
        this.mContext = context;
        this.context = context;
        this.mSystemMessage = message;
        this.mMessage = message == null ? new JSONObject() : message.getContentObject();
        this.object = mMessage;
        this.mView = view;
    }

    public Observable<Pair<Boolean, CharSequence>> getContent() {
        return createMessage();
    }

    protected Observable<Pair<Boolean, CharSequence>> createMessage() {
        return Observable.just(Pair.<Boolean, CharSequence>create(true, ""));
    }

    /** The row presenter; null for notifications that only show text. */
    public SysMsgItemPresenter getItemPresenter() {
        return null;
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        Observable<Pair<Boolean, CharSequence>> content = getContent();
        return content == null ? Observable.just(Pair.<Boolean, CharSequence>create(true, "")) : content;
    }
}
