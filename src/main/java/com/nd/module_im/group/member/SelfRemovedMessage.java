/*
 * Builds a notice that names an operator and a group. The group id and name come from the payload,
 * and the operator's display name comes from the contact cache. The returned Observable maps each
 * name value the cache emits for the operator into a text, and each text carries that value's own
 * flag.
 */
package com.nd.module_im.group.member;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.nd.app.preschool.training.R;
import com.nd.im.contactscache.NameValue;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.sysMsg.SysMsgPresenter;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class SelfRemovedMessage extends SysMsgPresenter {

    public SelfRemovedMessage(Context context, SystemMessageImpl message, BaseSysMsgItemPresenter.View view) {
        super(context, message, view);
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> createMessage() {
        return buildMessage(context, object);
    }

    private Observable<Pair<Boolean, CharSequence>> buildMessage(final Context context, final JSONObject data) {
        String gid = data.optString("gid");
        final JSONObject groupInfo = data.optJSONObject("info");
        // The "info" object is required even when the top-level "gid" is present; without it, null
        // is returned.
        if (groupInfo == null) {
            return null;
        }
        // The top-level id is preferred, and "info" is consulted only when the top level has none.
        // If neither holds an id, null is returned.
        if (TextUtils.isEmpty(gid)) {
            gid = groupInfo.optString("gid");
        }
        if (TextUtils.isEmpty(gid)) {
            return null;
        }
        String groupNameTemp = groupInfo.optString("gname");
        if (TextUtils.isEmpty(groupNameTemp)) {
            // An empty group name falls back to the id, just as in the group-quit notice.
            groupNameTemp = gid;
        }

        // Copied into a final local so that the anonymous mapper below can read it.
        final String finalGroupNameDefault = groupNameTemp;
        final String operatorUri = data.optString("operator");
        // The cache type is derived from the operator URI itself rather than being fixed to users.
        return ContactCacheManagerProxy.getInstance()
                .getDisplayNameValue(CommonUtils.getContactCacheTypeFromUri(operatorUri), operatorUri)
                .map(new Func1<NameValue, Pair<Boolean, CharSequence>>() {
                         @Override
                         public Pair<Boolean, CharSequence> call(NameValue nameValue) {
                             String name = nameValue.second.toString();
                             return Pair.create(nameValue.first,
                                     context.getString(R.string.im_chat_group_member_removed_self_role,
                                             name, finalGroupNameDefault));
                         }
                     }
                );
    }

}
