/*
 * Builds the chat text for a system message announcing that group members were given a role,
 * filling in the operator, the affected members and the role name. The constructor reads the
 * message's JSON fields once. createMessage then combines three observables, one per placeholder,
 * and emits a new text whenever any of them emits, once all three have produced a value. Member
 * and operator URIs become display names through the contact cache, and the current user is shown
 * with a "you" string instead. The role name is looked up on a background scheduler, first in the
 * local database and then through the role manager.
 */
package com.nd.module_im.group.role;

import android.content.Context;
import android.support.v4.util.Pair;

import com.nd.app.preschool.training.R;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.sysMsg.SysMsgPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import org.json.JSONArray;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func3;

/**
 * 群成员设置角色系统消息
 */
public class AppointMemberMessage extends SysMsgPresenter {

    private int roleId;

    private long groupId;
    private String operator;
    private List<String> memberUris = new ArrayList<>();
    private String currentUserUri;

    /**
     * Missing JSON fields fall back to the optInt and optLong default of 0 and to optString's
     * default, and a missing "members" array leaves memberUris empty.
     */
    public AppointMemberMessage(Context context, SystemMessageImpl message, BaseSysMsgItemPresenter.View view) {
        super(context, message, view);
        roleId = object.optInt("role_id");
        groupId = object.optLong("gid");
        operator = object.optString("operator");
        JSONArray members = object.optJSONArray("members");
        if (members != null) {
            for (int i = 0; i < members.length(); i++) {
                memberUris.add(members.optString(i));
            }
        }
        // The URI read here is what the operator and the member list are compared against later.
        currentUserUri = IMGlobalVariable.getCurrentUri();
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> createMessage() {
        // The operator and role streams each emit a first value (the raw operator URI, an empty
        // role name) before the looked-up one, so this can emit several texts in turn, with the
        // last one holding the resolved names. The values are passed to the string resource in the
        // order operator, members, role.
        return Observable.combineLatest(fetchMemberNames(), fetchOperatorName(), fetchRoleName(), new Func3<String, String, String, Pair<Boolean, CharSequence>>() {
            @Override
            public Pair<Boolean, CharSequence> call(String memberNames, String operatorName, String roleName) {
                return new Pair<>(true, context.getString(R.string.im_chat_group_member_appoint,
                        operatorName,
                        memberNames,
                        roleName
                ));
            }
        });
    }

    private Observable<String> fetchMemberNames() {
        return loadMemberNames(memberUris)
                .map(new Func1<List<String>, String>() {
                    @Override
                    public String call(List<String> names) {
                        // Joins with a bare comma and no space; for example ["you","Ann","more"]
                        // gives "you,Ann,more", and an empty list gives an empty string.
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < names.size(); i++) {
                            builder.append(names.get(i));
                            if (i < names.size() - 1) {
                                builder.append(",");
                            }
                        }
                        return builder.toString();
                    }
                });
    }

    // 当前用户在成员中时从列表移除并单独放在首位，其余成员只取前几个名称
    private Observable<List<String>> loadMemberNames(final List<String> names) {
        return Observable.just(names).flatMap(new Func1<List<String>, Observable<List<String>>>() {
            @Override
            public Observable<List<String>> call(List<String> uris) {
                // names and uris are the same list here, the memberUris field, so remove changes
                // the field itself and the later size checks count only the remaining members.
                if (names.contains(currentUserUri)) {
                    names.remove(currentUserUri);
                    if (names.size() > 0) {
                        // With the current user taking the first slot, only the first 4 other URIs
                        // are resolved; for example 7 members including the current user leave 6,
                        // of which 4 are looked up, giving "you", then 4 names, then the "more"
                        // marker.
                        return ContactCacheManagerProxy.getInstance().getDisplayNames(ContactCacheType.USER, sliceNames(names, 4))
                                .map(new Func1<List<Pair<String, NameValue>>, List<String>>() {
                                    @Override
                                    public List<String> call(List<Pair<String, NameValue>> pairs) {
                                        List<String> displayNames = new ArrayList<>();
                                        displayNames.add(context.getString(R.string.im_chat_group_member_appoint_you));
                                        for (int i = 0; i < pairs.size(); i++) {
                                            displayNames.add(pairs.get(i).second.second.toString());
                                        }
                                        // The "more" marker appears when more than 4 others remain
                                        // after the current user is removed, since only 4 are shown.
                                        if (names.size() > 4) {
                                            displayNames.add(context.getString(R.string.im_chat_group_member_appoint_more));
                                        }
                                        return displayNames;
                                    }
                                });
                    } else {
                        // The current user was the only member, so no lookup is made and the list
                        // holds just "you".
                        List<String> names = new ArrayList<>();
                        names.add(context.getString(R.string.im_chat_group_member_appoint_you));
                        return Observable.just(names);
                    }
                } else {
                    // Without the current user, up to 5 URIs are resolved; for example 3 members
                    // give 3 names and no marker, while 8 members give 5 names plus the "more"
                    // marker.
                    return ContactCacheManagerProxy.getInstance().getDisplayNames(ContactCacheType.USER, sliceNames(names, 5))
                            .map(new Func1<List<Pair<String, NameValue>>, List<String>>() {
                                @Override
                                public List<String> call(List<Pair<String, NameValue>> pairs) {
                                    List<String> displayNames = new ArrayList<>();
                                    for (int i = 0; i < pairs.size(); i++) {
                                        displayNames.add(pairs.get(i).second.second.toString());
                                    }
                                    if (names.size() > 5) {
                                        displayNames.add(context.getString(R.string.im_chat_group_member_appoint_more));
                                    }
                                    return displayNames;
                                }
                            });
                }

            }
        });
    }

    /**
     * Copies the first count entries, or all of them when the list is shorter; for example count 4
     * with 2 names yields a 2-element array, and an empty list yields an empty array.
     */
    private String[] sliceNames(List<String> names, int count) {
        String[] sliced = new String[Math.min(count, names.size())];
        for (int i = 0; i < sliced.length; i++) {
            sliced[i] = names.get(i);
        }
        return sliced;
    }

    private Observable<String> fetchOperatorName() {
        return Observable.just(operator).flatMap(new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String s) {
                // An operator equal to the current user emits only "you", with no cache lookup.
                if (s.equals(currentUserUri)) {
                    return Observable.just(context.getString(R.string.im_chat_group_member_appoint_you));
                } else {
                    // merge emits the raw operator URI at once and the cache's display name when
                    // it arrives, and combineLatest rebuilds the text with each of them.
                    return Observable.merge(Observable.just(operator),
                            ContactCacheManager.getInstance().getDisplayNameValue(ContactCacheType.USER, operator).map(new Func1<NameValue, String>() {
                                @Override
                                public String call(NameValue nameValue) {
                                    return nameValue.second.toString();
                                }
                            }));
                }
            }
        });
    }

    private Observable<String> fetchRoleName() {
        // The leading empty string lets the combined text be built before the role is known. The
        // lookup below is subscribed on the network scheduler, and its result is delivered on the
        // Android main thread.
        return Observable.merge(Observable.just(""), Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        // A role from the database is used only when it has a non-empty name.
                        // Otherwise getRoleById is called, with the group ID passed as a string.
                        RoleInfo roleInDb = GroupRoleManager.INSTANCE.getRoleInfoByIDFromDb(context, groupId, roleId);
                        if (roleInDb != null && roleInDb.getName() != null && !roleInDb.getName().isEmpty()) {
                            subscriber.onNext(roleInDb.getName());
                        } else {
                            roleInDb = GroupRoleManager.INSTANCE.getRoleById(context, String.valueOf(groupId), roleId);
                            subscriber.onNext(roleInDb.getName());
                        }
                        subscriber.onCompleted();
                    }
                }
                ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler()));
    }
}
