/*
 * Supplies display text for box messages. The raw payload is passed through as content, and for
 * the recent-conversation list and notifications it is reduced to a summary by
 * BoxView.parseMsgSummary. Both overrides take the base class's observable and map each emitted
 * value, so the base produces the text first and this class only post-processes it. Recalled
 * messages skip the parsing and keep whatever the base emitted. A summary that parses to empty is
 * replaced by the generic app-message label.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.sdp.im.boxparser.library.BoxView;
import com.nd.app.preschool.training.R;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.functions.Func1;

/**
 * 盒子消息显示内容提供器
 *
 */
public class BoxMessageContentSupplier extends BaseMessageContentSupplier {

    public BoxMessageContentSupplier() {
        // 永不执行，仅引用 Hack 类
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected CharSequence getContent(Context context, ISDPMessage message) {
        return getBoxContent(context, message);
    }

    protected String getBoxContent(Context context, ISDPMessage message) {
        // A null message gives null; otherwise the raw payload is returned unchanged, with no type
        // check.
        String content = null;
        if (null == message) {
            content = null;
        } else {
            content = message.getRawMessage();
        }
        return content;
    }

    @NonNull
    @Override
    public String getContentType() {
        return "box/xml";
    }

    @Override
    public Observable<android.support.v4.util.Pair<Boolean, CharSequence>> getContentForRecentConversationObservable(final Context context, final ISDPMessage message, int messageCount) {
        // The flag (pair.first) from the base result is carried into the new pair, and only the
        // text half is replaced.
        return super.getContentForRecentConversationObservable(context, message, messageCount).
                map(new Func1<android.support.v4.util.Pair<Boolean, CharSequence>, android.support.v4.util.Pair<Boolean, CharSequence>>() {
                    {
                        // 永不执行，仅引用 Hack 类
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public android.support.v4.util.Pair<Boolean, CharSequence> call(android.support.v4.util.Pair<Boolean, CharSequence> pair) {
                        return toSummary(pair);
                    }

                    public android.support.v4.util.Pair<Boolean, CharSequence> toSummary(android.support.v4.util.Pair<Boolean, CharSequence> pair) {
                        // Recalled messages are returned exactly as the base emitted them, so
                        // their text never reaches the box parser.
                        if (!MessageUtils.isRecalledMessage(message)) {
                            String content = BoxView.parseMsgSummary(pair.second.toString());
                            // Empty covers both a null and a zero-length summary from the parser;
                            // either one falls back to im_chat_app_message.
                            if (TextUtils.isEmpty(content)) {
                                content = context.getString(R.string.im_chat_app_message);
                            }
                            pair = android.support.v4.util.Pair.create(pair.first, content);
                        }
                        return pair;
                    }
                });
    }

    @Override
    public Observable<CharSequence> getContentForNotificationObservable(final Context context, final ISDPMessage message) {
        // Applies the same summary rule as the recent-conversation path, but to a bare
        // CharSequence, since notification text carries no flag.
        return super.getContentForNotificationObservable(context, message)
                .map(new Func1<CharSequence, CharSequence>() {
                    {
                        // 永不执行，仅引用 Hack 类
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public CharSequence call(CharSequence charSequence) {
                        return toSummary(charSequence);
                    }

                    public CharSequence toSummary(CharSequence charSequence) {
                        if (!MessageUtils.isRecalledMessage(message)) {
                            String content = (String) BoxView.parseMsgSummary(charSequence.toString());
                            if (TextUtils.isEmpty(content)) {
                                content = context.getString(R.string.im_chat_app_message);
                            }
                            charSequence = content;
                        }
                        return charSequence;
                    }
                });

    }
}
