/*
 * Builds the chat text for a group system message listing users who refused an invitation. The
 * "uris" array is read into id strings, all names are looked up in one contact-cache call, and the
 * map step joins them into a single resource string. The flag of the emitted pair is true unless
 * some entry's flag is Boolean.FALSE. Unlike the other member messages, this one performs no gid
 * check.
 */
package com.nd.module_im.group.member;

import android.content.Context;
import android.support.v4.util.Pair;

import com.nd.app.preschool.training.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;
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

/**
 * 拒绝入群邀请
 */

public class MemberRefusePresenter extends GroupSysMsgPresenter {
    public MemberRefusePresenter(Context context, SystemMessageImpl message, BaseSysMsgItemPresenter.View view) {
        super(context, message, view);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected Observable<Pair<Boolean, CharSequence>> buildContent(Context context, JSONObject message) {
        return buildMemberRefuseObservable(mContext,  mMessage);
    }

    private Observable<Pair<Boolean, CharSequence>> buildMemberRefuseObservable(
            final Context context, final JSONObject message) {
        // parseUris yields an empty list when "uris" is missing, and that empty array is still
        // passed to the cache.
        final ArrayList<String> uris = parseUris(message);

        return ContactCacheManagerProxy.getInstance().getDisplayNames(ContactCacheType.USER, uris.toArray(new String[uris.size()]))
                .map(new Func1<List<Pair<String, NameValue>>, Pair<Boolean, CharSequence>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public Pair<Boolean, CharSequence> call(List<Pair<String, NameValue>> pairs) {
                        // Drops the ids and keeps only each NameValue, in the order of the result.
                        List<NameValue> members = new ArrayList<>();
                        for (Pair<String, NameValue> pair : pairs) {
                            members.add(pair.second);
                        }

                        CharSequence userNames = joinNames(members);
                        // For example, flags true and true give true, flags true and false give
                        // false, and an empty result gives true.
                        Pair<Boolean, CharSequence> ret = Pair.create(allAccepted(members),
                                context.getString(R.string.im_chat_group_member_refuse,userNames));
                        return ret;
                    }
                });
    }

    private ArrayList<String> parseUris(JSONObject message) {
        ArrayList<String> members = new ArrayList<>();
        try {
            // getJSONArray throws when "uris" is absent or is not an array, and the catch leaves
            // the list empty. Each element is converted with String.valueOf.
            JSONArray jsonArray = message.getJSONArray("uris");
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
     * Comma-joins the display names without spaces, so two names X and Y give "X,Y".
     */
    private CharSequence joinNames(List<NameValue> names) {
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
     * Compares each flag with Boolean.FALSE by reference and stops at the first match.
     */
    private boolean allAccepted(List<NameValue> names) {
        final int n = names.size();
        for (int i = 0; i < n; ++i) {
            if (names.get(i).first == Boolean.FALSE) {
                return false;
            }
        }
        return true;
    }
}
