/*
 * Builds the chat text for a system message saying a user accepted a group invitation. getContent
 * passes the stored context and message JSON to buildAcceptObservable. That method checks the gid,
 * picks a label for the group, looks up the user's display name in the contact cache, and maps the
 * result into a flag-and-text pair. The flag is copied from the looked-up NameValue without
 * change.
 */
package com.nd.module_im.group.invite;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.nd.app.preschool.training.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.sysMsg.SysMsgPresenter;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * 同意入群邀请的系统消息
 */

public class GroupInviteAcceptPresenter extends SysMsgPresenter {
    public GroupInviteAcceptPresenter(Context context, SystemMessageImpl message, BaseSysMsgItemPresenter.View view) {
        super(context, message, view);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContent() {
        return buildAcceptObservable(mContext,  mMessage);
    }

    private Observable<Pair<Boolean, CharSequence>> buildAcceptObservable(
            final Context context, JSONObject message) {
        final String gid = message.optString("gid");
        // A missing or empty gid yields null instead of an Observable, so getContent can return
        // null for this message.
        if (TextUtils.isEmpty(gid))
            return null;

        JSONObject groupInfo = message.optJSONObject("group_info");
        final String groupName;
        if (groupInfo != null) {
            groupName = groupInfo.optString("gname");
        } else {
            // 没有群信息时显示gid
            groupName = gid;
        }

        // The user named in the text comes from the top-level "uri". optString returns an empty
        // string when that key is absent, and the empty id is still handed to the cache.
        String uri = message.optString("uri");
        return ContactCacheManagerProxy.getInstance().getDisplayNameValue(ContactCacheType.USER, uri)
                .map(new Func1<NameValue, Pair<Boolean, CharSequence>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public Pair<Boolean, CharSequence> call(NameValue member) {
                        // The second part of the NameValue is the display name that gets shown,
                        // and the first part becomes the pair's flag.
                        String userName = member.second.toString();
                        // The user name fills the first placeholder and the group label the
                        // second, so user U and group G are formatted in that order.
                        return Pair.create(member.first, context.getString(R.string.im_chat_accept_group_invite, userName, groupName));
                    }
                });
    }
}
