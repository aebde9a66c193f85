/*
 * Builds the notice that a group member's role changed. Member URIs are parsed from "members", and
 * only a payload with exactly one member produces text. That text is the self form when the member
 * is the current user; otherwise it carries the member's display name from the contact cache.
 * Every text this class emits is flagged true.
 */
package com.nd.module_im.group.role;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.nd.app.preschool.training.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.sysMsg.SysMsgPresenter;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class RoleChangedMessage extends SysMsgPresenter {

    public RoleChangedMessage(Context context, SystemMessageImpl message, BaseSysMsgItemPresenter.View view) {
        super(context, message, view);
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> createMessage() {
        return buildMessage(context, object);
    }

    private Observable<Pair<Boolean, CharSequence>> buildMessage(final Context context, final JSONObject data) {
        // A missing or empty "gid" returns null rather than an Observable.
        if (TextUtils.isEmpty(data.optString("gid"))) {
            return null;
        } else {
            ArrayList<String> memberUris = parseMembers(data);
            final int num = memberUris.size();
            // Computed before the branch and captured by the mapper below; it compares against the
            // current user URI at build time.
            final boolean isCurrentUser = memberUris.contains(IMGlobalVariable.getCurrentUri());
            // Any other count, including zero from a missing or malformed "members" array, leads
            // to Observable.just(null), which emits a single null pair.
            if (num == 1) {
                return ContactCacheManagerProxy.getInstance().getDisplayNames(ContactCacheType.USER, memberUris.toArray(new String[memberUris.size()]))
                    .map(new Func1<List<Pair<String, NameValue>>, List<NameValue>>() {
                        @Override
                        public List<NameValue> call(List<Pair<String, NameValue>> pairs) {
                            List<NameValue> names = new ArrayList<NameValue>();
                            for (Pair<String, NameValue> pair : pairs) {
                                names.add(pair.second);
                            }
                            return names;
                        }
                    })
                    .map(new Func1<List<NameValue>, Pair<Boolean, CharSequence>>() {
                        @Override
                        public Pair<Boolean, CharSequence> call(List<NameValue> names) {
                            CharSequence nameJoin = joinNames(names);
                            String message;
                            // The self form takes no argument. The other form inserts the joined
                            // name, which is a single name here because num is 1.
                            if (isCurrentUser) {
                                message = context.getString(R.string.im_chat_role_changed_self);
                            } else {
                                message = context.getString(R.string.im_chat_role_changed, nameJoin);
                            }
                            return Pair.create(true, message);
                        }
                    });
            } else {
                return Observable.just(null);
            }
        }
    }

    /**
     * getJSONArray throws when "members" is missing or is not an array; the exception is printed
     * and an empty list is returned, which leads to the null branch above. Each element is turned
     * into text with String.valueOf.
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
     * Joins the names with commas and no trailing separator, so A, B gives "A,B". The
     * StringBuilder itself is returned.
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
}
