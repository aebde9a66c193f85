/*
 * Supplies text for system notification messages by handing the work to two registries. For the
 * conversation list, a SysMsgHandler chosen for the message produces the observable. For chat, an
 * interceptor chosen by the message's command may replace the base observable. Missing handlers
 * and non-system messages yield empty text. The class and its constructor are package-private, so
 * only code in this package can create it.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.module_im.sysMsg.ISysMsgInterceptor;
import com.nd.module_im.sysMsg.SysMsgHandler;
import com.nd.module_im.sysMsg.SysMsgHandlerRegistry;
import com.nd.module_im.sysMsg.SysMsgInterceptorRegistry;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ISystemMessage;

import rx.Observable;

/**
 * 系统消息内容提供器
 *
 */
class SystemMessageContentSupplier extends BaseMessageContentSupplier {

    SystemMessageContentSupplier() {
        // 永不执行，仅引用 Hack 类
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected CharSequence getContent(Context context, ISDPMessage message) {
        return getSystemContent(context, message);
    }

    protected String getSystemContent(Context context, ISDPMessage message) {
        return message.getRawMessage();
    }

    @Override
    public Observable<CharSequence> getContentForChatObservable(Context context, ISDPMessage message) {
        // The base chat observable is built first and handed to the interceptor, which may wrap or
        // replace it. Without an interceptor it is returned as is.
        Observable<CharSequence> source = super.getContentForChatObservable(context, message);
        // The cast requires the message to be a SystemMessageImpl, because the command is read
        // from that implementation.
        SystemMessageImpl sysMsg = (SystemMessageImpl) message;
        ISysMsgInterceptor interceptor = SysMsgInterceptorRegistry.getInstance().getInterceptor(sysMsg.getCommand());
        if (null != interceptor) {
            return interceptor.getContentForChatObservable(context, message, source);
        }
        return source;
    }

    @Override
    protected Observable<android.support.v4.util.Pair<Boolean, CharSequence>> getContentObservable(Context context, ISDPMessage message) {
        if (null == message) {
            return Observable.just(android.support.v4.util.Pair.create(true, ""));
        } else if (message instanceof ISystemMessage) {
            SystemMessageImpl sysMsg = (SystemMessageImpl) message;
            // A null result means the registry has no handler for this system message, and in that
            // case empty text is emitted.
            SysMsgHandler msgHandler = SysMsgHandlerRegistry.getInstance().getHandler(context, sysMsg, null);
            if (null == msgHandler) {
                return Observable.just(android.support.v4.util.Pair.create(true, ""));
            }
            return msgHandler.getContentObservable();
        } else {
            // Message types other than ISystemMessage get empty text rather than their raw
            // payload.
            return Observable.just(android.support.v4.util.Pair.create(true, ""));
        }
    }

    @NonNull
    @Override
    public String getContentType() {
        return "ntf/json";
    }

}
