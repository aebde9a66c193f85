/*
 * Builds the notice that lists members removed from a group, together with the operator who
 * removed them. Member URIs come from the "members" array, and the operator URI comes from
 * "operator". Both are resolved to display names through the contact cache. combineLatest joins
 * the two name streams, so a text is produced once both have emitted and again on each later
 * emission. The Boolean of the result is true only when the operator's flag and every member's
 * flag are true.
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

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class MemberKickRoleMessage extends GroupSysMsgPresenter {

    public MemberKickRoleMessage(Context context, SystemMessageImpl message, BaseSysMsgItemPresenter.View view) {
        super(context, message, view);
    }

    @Override
    protected Observable<Pair<Boolean, CharSequence>> createMessage(final Context context, final JSONObject data) {
        // The parameters are not passed on; the presenter's own context and object fields are used
        // instead.
        return buildMessage(this.context, this.object);
    }

    private Observable<Pair<Boolean, CharSequence>> buildMessage(final Context context, final JSONObject data) {
        // A payload without a non-empty "gid" yields null rather than an Observable.
        if (TextUtils.isEmpty(data.optString("gid"))) {
            return null;
        } else {
            ArrayList<String> memberUris = parseMembers(data);
            final String operatorUri = data.optString("operator");
            ContactCacheManagerProxy.getInstance().getCache(ContactCacheType.USER);
            // Keeps only the NameValue of each (URI, NameValue) pair, in the order the cache
            // returns them.
            Observable<List<NameValue>> namesOfMembers = ContactCacheManagerProxy.getInstance()
                    .getDisplayNames(ContactCacheType.USER, memberUris.toArray(new String[memberUris.size()]))
                    .map(new Func1<List<Pair<String, NameValue>>, List<NameValue>>() {
                        @Override
                        public List<NameValue> call(List<Pair<String, NameValue>> pairs) {
                            List<NameValue> names = new ArrayList<NameValue>();
                            for (Pair<String, NameValue> pair : pairs) {
                                names.add(pair.second);
                            }
                            return names;
                        }
                    });
            Observable<NameValue> nameOfOperator = ContactCacheManagerProxy.getInstance()
                    .getDisplayNameValue(ContactCacheType.USER, operatorUri);
            return Observable.combineLatest(namesOfMembers, nameOfOperator,
                    new Func2<List<NameValue>, NameValue, Pair<Boolean, CharSequence>>() {
                        @Override
                        public Pair<Boolean, CharSequence> call(List<NameValue> names, NameValue operatorName) {
                            CharSequence nameJoin = joinNames(names);
                            String operatorNameValue = operatorName.second.toString();
                            // The flags are combined with AND, so a single member whose NameValue
                            // has a false first value makes the whole result false.
                            return Pair.create(operatorName.first && allFlagsTrue(names),
                                    context.getString(R.string.im_chat_group_member_removed_kick_role,
                                            operatorNameValue,
                                            nameJoin));
                        }
                    });
        }
    }

    /**
     * getJSONArray throws when "members" is absent or is not an array; the exception is printed
     * and an empty list is returned. String.valueOf turns each element into text, so a numeric id
     * 1001 becomes "1001".
     */
    private ArrayList<String> parseMembers(final JSONObject data) {
        ArrayList<String> res = new ArrayList<String>();
        try {
            JSONArray jsonArray = data.getJSONArray("members");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    res.add(String.valueOf(jsonArray.get(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Appends the second value of each name, with a comma between neighbours and none after the
     * last: A, B, C gives "A,B,C", and an empty list gives an empty builder. The StringBuilder
     * itself is returned as the CharSequence.
     */
    public CharSequence joinNames(List<NameValue> nameValues) {
        StringBuilder nameBuilder = new StringBuilder();
        int count = nameValues.size();
        for (int i = 0; i < count; i++) {
            nameBuilder.append(nameValues.get(i).second);
            if (i != count - 1) {
                nameBuilder.append(",");
            }
        }
        return nameBuilder;
    }


    /**
     * Returns true for an empty list, and returns false at the first NameValue whose first value
     * is false.
     */
    public boolean allFlagsTrue(List<NameValue> nameValues) {
        for (int i = 0, count = nameValues.size(); i < count; i++) {
            NameValue nameValue = nameValues.get(i);
            if (!nameValue.first) {
                return false;
            }
        }
        return true;
    }
}
