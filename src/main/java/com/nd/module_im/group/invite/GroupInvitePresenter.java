/*
 * Builds the chat text for a system message that invites the reader into a group, and supplies a
 * dedicated list-item presenter for it. getItemPresenter creates one NtfGroupInvitedItemPresenter
 * on first use and then caches it. getContent parses the message JSON: it requires an "info"
 * object and a gid, then resolves the operator's display name from the contact cache and formats
 * it with the group name. The returned pair carries the flag from the operator lookup together
 * with the formatted text.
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
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.NtfGroupInvitedItemPresenter;
import com.nd.module_im.sysMsg.SysMsgItemPresenter;
import com.nd.module_im.sysMsg.SysMsgPresenter;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * 入群邀请的系统消息
 */

public class GroupInvitePresenter extends SysMsgPresenter {
    public GroupInvitePresenter(Context context, SystemMessageImpl message, BaseSysMsgItemPresenter.View view) {
        super(context, message, view);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public SysMsgItemPresenter getItemPresenter() {
        // Without a system message there is nothing to bind, so no item presenter is created and
        // null is returned.
        if (mSystemMessage == null) {
            return null;
        }

        // The item presenter is created on the first call and kept in mItemPresenter, so later
        // calls return the same instance.
        if (mItemPresenter == null) {
            mItemPresenter = new NtfGroupInvitedItemPresenter(mContext, mSystemMessage, mView);
        }
        return mItemPresenter;
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContent() {
        return buildInviteObservable(mContext,  mMessage);
    }

    private Observable<Pair<Boolean, CharSequence>> buildInviteObservable(
            final Context context, JSONObject message) {
        String gid = message.optString("gid");
        JSONObject groupInfo = message.optJSONObject("info");
        // The "info" object is required because the group name is read only from it. Without it
        // the method returns null even when a top-level gid exists.
        if (groupInfo == null) {
            return null;
        }

        if (TextUtils.isEmpty(gid)) {
            // gid也可能放在info数据中
            gid = groupInfo.optString("gid");
        }

        // If neither the top level nor "info" supplies a gid, null is returned. Beyond this check
        // the gid is not used.
        if (TextUtils.isEmpty(gid))
            return null;

        String operator = message.optString("operator");
        // optString gives an empty string when "gname" is missing, and the text then shows an
        // empty group name.
        final String groupName = groupInfo.optString("gname");
        return ContactCacheManagerProxy.getInstance().getDisplayNameValue(ContactCacheType.USER, operator)
                .map(new Func1<NameValue, Pair<Boolean, CharSequence>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public Pair<Boolean, CharSequence> call(NameValue operator) {
                        String userName = operator.second.toString();
                        // The operator name fills the first placeholder and the group name the
                        // second.
                        return Pair.create(operator.first, context.getString(R.string.im_chat_group_invite, userName, groupName));
                    }
                });
    }
}
