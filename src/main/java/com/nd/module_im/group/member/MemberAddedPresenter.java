/*
 * Builds the chat text for a group system message about members being added. The gid is validated
 * first. Then the member ids and the operator id are looked up in the contact cache as two
 * separate Observables, and combineLatest merges their results into one pair. The pair's flag is
 * true only when the operator's flag and every member's flag are true. The text is chosen from the
 * message type and from whether the operator is the current user, and "..." is added when the
 * message says more members exist.
 */
package com.nd.module_im.group.member;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.nd.app.preschool.training.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.group.sysmsg.presenter.GroupSysMsgPresenter;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 加人群动态消息
 */

public class MemberAddedPresenter extends GroupSysMsgPresenter {
    public MemberAddedPresenter(Context context, SystemMessageImpl message, BaseSysMsgItemPresenter.View view) {
        super(context, message, view);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected Observable<Pair<Boolean, CharSequence>> buildContent(Context context, JSONObject message) {
        return buildMemberAddedObservable(mContext,  mMessage);
    }

    private Observable<Pair<Boolean, CharSequence>> buildMemberAddedObservable(
            final Context context, final JSONObject message) {
        String gid = message.optString("gid");
        if (TextUtils.isEmpty(gid)) {
            // gid也可能放在info数据中
            JSONObject groupInfo = message.optJSONObject("info");
            if (groupInfo != null) {
                gid = groupInfo.optString("gid");
            }
        }

        // Without a gid from either the top level or "info", null is returned. The gid plays no
        // further part after this check.
        if (TextUtils.isEmpty(gid))
            return null;

        // optInt defaults to 0 when "type" is absent, and that selects the plain member-added text
        // below.
        final int type = message.optInt("type");
        final String operator = message.optString("operator");
        // The id list is empty when "members" is missing (see parseMemberIds).
        ArrayList<String> members = parseMemberIds(message);
        // The cache returns (id, NameValue) pairs. This map keeps only the NameValue of each pair,
        // in the order the cache returns them.
        Observable<List<NameValue>> memberObservable = ContactCacheManagerProxy.getInstance().getDisplayNames(ContactCacheType.USER, members.toArray(new String[members.size()]))
                .map(new Func1<List<Pair<String, NameValue>>, List<NameValue>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public List<NameValue> call(List<Pair<String, NameValue>> pairs) {
                        List<NameValue> nameValues = new ArrayList<>();
                        for (Pair<String, NameValue> pair : pairs) {
                            nameValues.add(pair.second);
                        }
                        return nameValues;
                    }
                });

        Observable<NameValue> operatorObservable =  ContactCacheManagerProxy.getInstance().getDisplayNameValue(ContactCacheType.USER, operator);

        // combineLatest emits once both lookups have produced a value. It emits again each time
        // either source emits a newer value, so the text is rebuilt from the latest names.
        Observable<Pair<Boolean, CharSequence>> addedObservable = Observable.combineLatest(memberObservable,
                operatorObservable, new Func2<List<NameValue>, NameValue, Pair<Boolean, CharSequence>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public Pair<Boolean, CharSequence> call(List<NameValue> ret1, NameValue ret2) {
                        CharSequence userNames = joinNames(ret1);
                        String operatorName = ret2.second.toString();

                        // 操作者和所有成员的标记都为true时才为true
                        boolean canRetract = ret2.first;
                        // For example, an operator flag of true with member flags true and false
                        // gives false. An operator flag of false gives false whatever the members'
                        // flags are.
                        if (canRetract && !allAccepted(ret1)) {
                            canRetract = false;
                        }

                        // A "has_more" value of exactly 1 appends "..." to the joined names, so
                        // "A,B" becomes "A,B...".
                        if (message.optInt("has_more") == 1) {
                            // 还有更多成员
                            StringBuilder stringBuilder = new StringBuilder(userNames);
                            stringBuilder.append("...");
                            userNames = stringBuilder;
                        }

                        Pair<Boolean, CharSequence> ret;
                        // Type 1 is treated as an invitation. If the operator matches the current
                        // user's uri, the first-person text is used and the operator name is left
                        // out. A null or different operator gets the text that names the operator.
                        if (type == 1) {
                            // 邀请入群
                            if (operator == null || !operator.equals(IMGlobalVariable.getCurrentUri())) {
                                ret = Pair.create(canRetract, context.getString(R.string.im_chat_group_member_added_invite, operatorName, userNames));
                            } else {
                                ret = Pair.create(canRetract, context.getString(R.string.im_chat_group_member_added_invite_me, userNames));
                            }
                        } else {
                            ret = Pair.create(canRetract, context.getString(R.string.im_chat_group_member_added, userNames));
                        }

                        return ret;
                    }
                });


        return addedObservable;
    }

    /**
     * getJSONArray throws when "members" is absent or is not an array. The exception is caught and
     * an empty list is returned. Each element is converted with String.valueOf, so a numeric id
     * 123 becomes "123".
     */
    private ArrayList<String> parseMemberIds(JSONObject message) {
        ArrayList<String> members = new ArrayList<>();
        try {
            JSONArray jsonArray = message.getJSONArray("members");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    members.add(String.valueOf(jsonArray.get(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return members;
    }

    /**
     * Joins the second part of each NameValue with commas and no spaces. Three names A, B and C
     * give "A,B,C", and an empty list gives an empty builder.
     */
    public CharSequence joinNames(List<NameValue> names) {
        StringBuilder names2 = new StringBuilder();
        final int n = names.size();
        for (int i = 0; i < n; ++i) {
            names2.append(names.get(i).second);
            if (i != n - 1)
                names2.append(",");
        }
        return names2;
    }

    /**
     * Returns true for an empty list. Otherwise it returns false at the first entry whose flag
     * unboxes to false.
     */
    public boolean allAccepted(List<NameValue> names) {
        final int n = names.size();
        for (int i = 0; i < n; ++i) {
            if (names.get(i).first == false) {
                return false;
            }
        }
        return true;
    }
}
