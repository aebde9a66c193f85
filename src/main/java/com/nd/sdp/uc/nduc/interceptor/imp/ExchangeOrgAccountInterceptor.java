/*
 * Turns a personal login session into an org-account session before the interceptor chain goes on.
 * process passes straight through when an org account is already logged in. Otherwise it runs the
 * C-side flow for business type 1 and the B-side flow for any other type. The C-side flow pairs
 * the default org id with the associate users, then exchanges the token for the user already in
 * that org, opens an application page, or joins the org. The B-side flow either confirms a single
 * associate account in a dialog and exchanges its token, or opens the bind page with a sectioned
 * list built by getJoinedOrgs. Each flow ends in callback.onContinue when its stream completes and
 * in callback.onInterrupt when it errors.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Pair;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.bean.OrgAccountInfo;
import com.nd.sdp.uc.nduc.bean.databinding.ItemTitle;
import com.nd.sdp.uc.nduc.bean.databinding.OrgBound;
import com.nd.sdp.uc.nduc.bean.databinding.UserBound;
import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.interceptor.CheckInterceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.NdUcBindOrgAccountActivity;
import com.nd.sdp.uc.nduc.view.info.NdUcApplyResultActivity;
import com.nd.sdp.uc.nduc.view.info.NdUcFillInfoActivity;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.bean.ApplicationItem;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 将个人token转换为机构token
 */
public class ExchangeOrgAccountInterceptor extends CheckInterceptor {

    /**
     * Used only by the warning that getJoinedOrgs logs for a user without org info.
     */
    private static final String TAG = ExchangeOrgAccountInterceptor.class.getSimpleName();

    public ExchangeOrgAccountInterceptor(MldController controller) {
        super(controller);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * C-side flow. zip pairs the first default org id with the first associate user list, so
     * nothing is decided until both remote calls have emitted. Every branch returns an Observable
     * whose termination, not its items, decides the outcome.
     */
    private void toC(final InterceptorParam param, final InterceptorCallback callback) {
        Observable.zip(RemoteDataHelper.getDefaultOrgIdObservable(), RemoteDataHelper.getAssociateUsersObservable(),
                new Func2<Long, List<User>, Pair<Long, List<User>>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public Pair<Long, List<User>> call(Long defaultOrgId, List<User> associateUsers) {
                        // The Pair only carries both values into the flatMap below.
                        return Pair.create(defaultOrgId, associateUsers);
                    }
                })
                .flatMap(new Func1<Pair<Long, List<User>>, Observable<?>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public Observable<?> call(final Pair<Long, List<User>> pair) {
                        // Final because the nested anonymous classes capture orgId.
                        final long orgId = pair.first;
                        List<User> associateUsers = pair.second;
                        // Only an associate account already in the default org is enough; the
                        // exchange then uses the uid of the user that matched the org.
                        if (hasUserInOrg(associateUsers, orgId)) {
                            // getUserInOrg cannot return null here, because hasUserInOrg just
                            // found a match in the same list using the same org-id test.
                            return RemoteDataHelper.exchangeTokenOfPerson2OrgObservable(getUserInOrg(associateUsers, orgId).getUid());
                        } else {
                            // With this option on, the user is sent to a page about the default
                            // org instead of being joined to it directly.
                            if (ConfigPropertyHelper.openOnlyApplyForDefaultOrg()) {
                                // Switched to the main thread because the inner Observable.create
                                // starts an activity through the controller.
                                return RemoteDataHelper.getApplyingItemListObservable()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .flatMap(new Func1<List<ApplicationItem>, Observable<?>>() {
                                            {
                                                if (Boolean.FALSE) {
                                                    System.out.println(Hack.class);
                                                }
                                            }

                                            @Override
                                            public Observable<?> call(final List<ApplicationItem> applicationItems) {
                                                return Observable.create(new Observable.OnSubscribe<Object>() {
                                                    {
                                                        if (Boolean.FALSE) {
                                                            System.out.println(Hack.class);
                                                        }
                                                    }

                                                    @Override
                                                    public void call(final Subscriber<? super Object> subscriber) {
                                                        // Defaults to the fill-info page. The first non-null
                                                        // pending application for the same org switches it
                                                        // to the apply-result page and adds its apply_id.
                                                        // Example: applications for orgs 5 and 7 with orgId
                                                        // 7 give the apply_id of the second item and the
                                                        // apply-result page.
                                                        Class<? extends NdUcBaseMvvmActivity> target = NdUcFillInfoActivity.class;
                                                        if (!CollectionUtils.isEmpty(applicationItems)) {
                                                            for (ApplicationItem applicationItem : applicationItems) {
                                                                if (applicationItem != null && applicationItem.getOrgId() == orgId) {
                                                                    param.withString("apply_id", applicationItem.getApplyId());
                                                                    target = NdUcApplyResultActivity.class;
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                        // Added on both paths, so either page receives the
                                                        // default org id.
                                                        param.withLong("default_org_id", orgId);
                                                        // Request code 13. RESULT_OK completes without
                                                        // emitting. Any other result, such as a page closed
                                                        // with RESULT_CANCELED, errors with
                                                        // InterruptedException, which reaches
                                                        // callback.onInterrupt.
                                                        getMldController().startActivityForResult(13,
                                                                target, param.getExtras(), new OnResultListener() {
                                                                    {
                                                                        if (Boolean.FALSE) {
                                                                            System.out.println(Hack.class);
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onResult(int requestCode, int resultCode, Bundle data) {
                                                                        if (resultCode == Activity.RESULT_OK) {
                                                                            subscriber.onCompleted();
                                                                        } else {
                                                                            subscriber.onError(new InterruptedException());
                                                                        }
                                                                    }
                                                                });
                                                    }
                                                });
                                            }
                                        });
                            } else {
                                // Without the apply-only option, the default org is joined
                                // directly through the remote call.
                                return RemoteDataHelper.joinOrgObservable(orgId);
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Only success marks the session as org_and_person. Every failure,
                        // including a cancelled page, interrupts with its cause.
                        param.withString("account_type", "org_and_person");
                        callback.onContinue(param);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The cause is passed on to the callback.
                        callback.onInterrupt(e);
                    }

                    // Emitted items, such as the exchange result, are ignored. Only completion or
                    // error matters.
                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * Returns false for a null or empty list. Otherwise it returns true as soon as any user's org
     * id equals orgId. Example: users in orgs 3 and 9 with orgId 9 give true.
     */
    private static boolean hasUserInOrg(List<User> associateUsers, long orgId) {
        if (!CollectionUtils.isEmpty(associateUsers)) {
            for (User user : associateUsers) {
                if (user.getOrgId() == orgId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first associate user whose org id equals orgId, or null when none matches.
     */
    private static User getUserInOrg(List<User> associateUsers, long orgId) {
        // Unlike hasUserInOrg this does no empty check, so it is called only after hasUserInOrg
        // has returned true for the same list and org id.
        for (User user : associateUsers) {
            if (user.getOrgId() == orgId) {
                return user;
            }
        }
        return null;
    }

    /**
     * B-side flow. It branches on the number of associate users: exactly one goes to a
     * confirmation dialog and a token exchange, and zero or several go to the bind page. In both
     * branches callback.onContinue needs the stream to complete.
     */
    private void toB(final InterceptorParam param, final InterceptorCallback callback) {
        RemoteDataHelper.getAssociateUsersObservable().flatMap(new Func1<List<User>, Observable<?>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public Observable<?> call(final List<User> users) {
                // A list of zero users also takes the else branch, which opens the bind page with
                // no list extra when there are no applying items either.
                if (users.size() == 1) {
                    return Observable.create(new Observable.OnSubscribe<Long>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void call(final Subscriber<? super Long> subscriber) {
                            // Describes the only associate account for the dialog. The org name is
                            // set only when the user carries org info.
                            OrgAccountInfo info = new OrgAccountInfo();
                            final User user = users.get(0);
                            info.setNickName(user.getNickName());
                            info.setOrgUserCode(user.getOrgUserCode());
                            info.setUid(user.getUid());
                            Org orgInfo = user.getOrgInfo();
                            if (orgInfo != null) {
                                info.setOrgName(orgInfo.getOrgName());
                            }
                            // Not cancelable and only a positive button, so the flow can go on
                            // only when that button is tapped.
                            getMldController().showDialog(DialogMldHandler.Builder.create()
                                    .withTitle(R.string.nduc_tip)
                                    .withOrgAccountInfo(info)
                                    .setCancelable(false)
                                    .withPositiveButton(R.string.nduc_got_it, new DialogInterface.OnClickListener() {

                                        // Guards against repeated taps, so the uid is emitted and
                                        // the stream completed only once.
                                        private boolean hasCallback;

                                        {
                                            if (Boolean.FALSE) {
                                                System.out.println(Hack.class);
                                            }
                                        }

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (!hasCallback) {
                                                hasCallback = true;
                                                dialog.dismiss();
                                                // Emitting the uid before completing is what drives
                                                // the flatMap below to exchange the token for this
                                                // user.
                                                subscriber.onNext(user.getUid());
                                                subscriber.onCompleted();
                                            }
                                        }
                                    })
                                    .build());
                        }
                    })
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(Schedulers.io())
                            .flatMap(new Func1<Long, Observable<?>>() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(Hack.class);
                                    }
                                }

                                @Override
                                public Observable<?> call(Long uid) {
                                    // subscribeOn(mainThread) makes the dialog appear on the UI
                                    // thread, and observeOn(io) moves this token exchange off it.
                                    return RemoteDataHelper.exchangeTokenOfPerson2OrgObservable(uid);
                                }
                            });
                } else {
                    // Zero or several associate users: pending applications are fetched and merged
                    // with the bound accounts into one list for the bind page.
                    return RemoteDataHelper.getApplyingItemsObservable()
                            .map(new Func1<List<IDataBindingAdapterItem>, ArrayList<IDataBindingAdapterItem>>() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(Hack.class);
                                    }
                                }

                                @Override
                                public ArrayList<IDataBindingAdapterItem> call(List<IDataBindingAdapterItem> applyingItems) {
                                    // Runs before the switch to the main thread, on the thread the
                                    // applying items are emitted on.
                                    return getJoinedOrgs(users, applyingItems);
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap(new Func1<ArrayList<IDataBindingAdapterItem>, Observable<?>>() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(Hack.class);
                                    }
                                }

                                @Override
                                public Observable<?> call(final ArrayList<IDataBindingAdapterItem> joinedOrgList) {
                                    return Observable.create(new Observable.OnSubscribe<Object>() {
                                        {
                                            if (Boolean.FALSE) {
                                                System.out.println(Hack.class);
                                            }
                                        }

                                        @Override
                                        public void call(final Subscriber<? super Object> subscriber) {
                                            // An empty list means bound_org_account_list is not
                                            // set, so the bind page receives the extras without
                                            // it.
                                            if (!CollectionUtils.isEmpty(joinedOrgList)) {
                                                param.withSerializable("bound_org_account_list", joinedOrgList);
                                            }
                                            // Request code 100. RESULT_OK emits one null item and
                                            // completes. Any other result errors with
                                            // InterruptedException.
                                            getMldController().startActivityForResult(100,
                                                    NdUcBindOrgAccountActivity.class, param.getExtras(), new OnResultListener() {
                                                        {
                                                            if (Boolean.FALSE) {
                                                                System.out.println(Hack.class);
                                                            }
                                                        }

                                                        @Override
                                                        public void onResult(int requestCode, int resultCode, Bundle data) {
                                                            if (resultCode == Activity.RESULT_OK) {
                                                                subscriber.onNext(null);
                                                                subscriber.onCompleted();
                                                            } else {
                                                                subscriber.onError(new InterruptedException());
                                                            }
                                                        }
                                                    });
                                        }
                                    });
                                }
                            });
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Unlike the C-side flow, this path does not add an account_type extra.
                        callback.onContinue(param);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in the C-side flow, the cause is passed on to the callback.
                        callback.onInterrupt(e);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    @Override
    public void process(final InterceptorParam param, final InterceptorCallback callback) {
        if (RemoteDataHelper.orgAccountLogined()) {// 已经登录机构账号
            callback.onContinue(param);
            return;
        }
        // A value of 1 selects the C-side flow; any other value selects the B-side flow.
        int businessType = ConfigPropertyHelper.getBusinessType();
        if (businessType == 1) {// C端业务
            toC(param, callback);
        } else {
            toB(param, callback);
        }
    }


    /**
     * Builds the list for the bind page. The org-bound section comes first, then the user-bound
     * section, and each is added with its title only when it has entries. Create type 1 goes to
     * the user-bound section, 2 or 3 to the org-bound section, and any other type is left out.
     * Users that are null or lack org info are logged and skipped. Example: create types 1, 2 and
     * 4 plus one applying item give org title, OrgBound, applying item, user title, UserBound.
     */
    private ArrayList<IDataBindingAdapterItem> getJoinedOrgs(List<User> associateUsers,
                                                             List<IDataBindingAdapterItem> applyingItems) {
        ArrayList<IDataBindingAdapterItem> exportItems = new ArrayList<>();
        ArrayList<IDataBindingAdapterItem> orgBounds = new ArrayList<>();
        ArrayList<IDataBindingAdapterItem> userBounds = new ArrayList<>();

        // 组装已经绑定的机构
        if (!CollectionUtils.isEmpty(associateUsers)) {
            for (User user : associateUsers) {
                if (user != null && user.getOrgInfo() != null) {
                    int createType = user.getCreateType();
                    if (createType == 1) {
                        UserBound userBound = createUserBound(user);
                        userBounds.add(userBound);
                    } else if (createType == 2 || createType == 3) {
                        OrgBound orgBound = createOrgBound(user);
                        orgBounds.add(orgBound);
                    }
                } else {
                    Logger.w(TAG, "User or OrgInfo is null!!!");
                }
            }
        }

        // 组装申请中机构
        if (!CollectionUtils.isEmpty(applyingItems)) {
            // Applying items go after the bound orgs, inside the same titled section.
            orgBounds.addAll(applyingItems);
        }
        if (!orgBounds.isEmpty()) {
            ItemTitle itemTitle = new ItemTitle(R.string.nduc_item_title_org_bound);
            exportItems.add(itemTitle);
            exportItems.addAll(orgBounds);
        }
        if (!userBounds.isEmpty()) {
            ItemTitle itemTitle = new ItemTitle(R.string.nduc_item_title_user_bound);
            exportItems.add(itemTitle);
            exportItems.addAll(userBounds);
        }
        return exportItems;
    }

    /**
     * Assumes org info is non-null, which getJoinedOrgs checks before calling. The login name
     * comes from the standard ext map under ND101_login_name and is null when that map is null.
     * The cast expects a String value.
     */
    private UserBound createUserBound(User user) {
        Org orgInfo = user.getOrgInfo();
        //noinspection unchecked
        Map<String, Object> extra = user.getExtByStandard();
        return new UserBound(user.getUid(),
                user.getOrgId(),
                user.getOrgUserCode(),
                orgInfo.getOrgName(),
                orgInfo.getOrgCode(),
                user.getNickName(),
                orgInfo.getTypeName(),
                extra != null ? (String) extra.get("ND101_login_name") : null,
                user.getRealName());
    }

    /**
     * Also needs non-null org info. The org id is taken from the org info object rather than from
     * user.getOrgId().
     */
    private OrgBound createOrgBound(User user) {
        Org orgInfo = user.getOrgInfo();
        return new OrgBound(orgInfo.getOrgId(),
                user.getUid(),
                user.getOrgUserCode(),
                orgInfo.getOrgName(),
                orgInfo.getAreaCodeLevelOne(),
                orgInfo.getAreaCodeLevelTwo(),
                orgInfo.getTypeName(),
                2);
    }


}
