package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg;

import android.content.Context;

import com.nd.module_im.sysMsg.SysMsgItemPresenter;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

/**
 * Base of the presenters of system-notification rows in a chat.
 */
public abstract class BaseSysMsgItemPresenter implements SysMsgItemPresenter {
    protected final Context mContext;
    protected final SystemMessageImpl mSystemMessage;
    protected final View mView;

    public BaseSysMsgItemPresenter(Context context, SystemMessageImpl message, View view) {
        mContext = context;
        mSystemMessage = message;
        mView = view;
    }

    /** The row as the presenter drives it. */
    public interface View {
        void showPending(boolean pending);

        void showError(Throwable throwable);

        void refresh();
    }
}
