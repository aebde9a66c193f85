/*
 * Builds the chat text for a group system message saying members were removed. The message must
 * carry a non-empty gid. The operator's display name is then looked up in the contact cache and
 * formatted into the removal text, and the pair's flag is taken from that lookup. The ids of the
 * removed members are not read here.
 */
package com.nd.module_im.group.member;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.nd.app.preschool.training.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.group.sysmsg.presenter.GroupSysMsgPresenter;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * 群删人动态消息
 */

public class MemberRemovedPresenter extends GroupSysMsgPresenter {
    public MemberRemovedPresenter(Context context, SystemMessageImpl message, BaseSysMsgItemPresenter.View view) {
        super(context, message, view);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected Observable<Pair<Boolean, CharSequence>> buildContent(Context context, JSONObject message) {
        return buildMemberRemovedObservable(mContext,  mMessage);
    }

    private Observable<Pair<Boolean, CharSequence>> buildMemberRemovedObservable(
            final Context context, final JSONObject message) {
        final String gid = message.optString("gid");
        // An empty or missing gid returns null instead of an Observable.
        if (TextUtils.isEmpty(gid))
            return null;

        // optString gives an empty string if "operator" is missing, and that empty id is still
        // passed to the cache.
        final String operator = message.optString("operator");
        return ContactCacheManagerProxy.getInstance().getDisplayNameValue(ContactCacheType.USER, operator)
                .map(new Func1<NameValue, Pair<Boolean, CharSequence>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public Pair<Boolean, CharSequence> call(NameValue ret2) {
                        String operatorName = ret2.second.toString();
                        Pair<Boolean, CharSequence> ret = Pair.create(ret2.first,
                                context.getString(R.string.im_chat_group_member_removed, operatorName));
                        return ret;
                    }
                });
    }
}
