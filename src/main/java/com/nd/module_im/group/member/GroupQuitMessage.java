/*
 * Builds the notice for quitting a group from the "info" object of the message JSON. It returns
 * one ready text with a true flag, and it needs no contact lookup, so the Observable emits at
 * once.
 */
package com.nd.module_im.group.member;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.nd.app.preschool.training.R;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.sysMsg.SysMsgPresenter;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;

public class GroupQuitMessage extends SysMsgPresenter {

    public GroupQuitMessage(Context context, SystemMessageImpl message, BaseSysMsgItemPresenter.View view) {
        super(context, message, view);
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> createMessage() {
        return buildMessage(context, object);
    }

    private Observable<Pair<Boolean, CharSequence>> buildMessage(final Context context, final JSONObject data) {
        final JSONObject groupInfo = data.optJSONObject("info");
        // Without an "info" object, or without a non-empty "gid" inside it, null is returned
        // instead of an Observable.
        if (groupInfo == null) {
            return null;
        }
        String groupId = groupInfo.optString("gid");
        if (TextUtils.isEmpty(groupId)) {
            return null;
        }
        String groupName = groupInfo.optString("gname");
        // A missing or empty "gname" falls back to the id, so {"info":{"gid":"42"}} produces the
        // notice with "42" as the group name.
        if (TextUtils.isEmpty(groupName)) {
            groupName = groupId;
        }
        return Observable.just(Pair.create(true, context.getString(R.string.im_chat_group_quited, groupName)));
    }
}
