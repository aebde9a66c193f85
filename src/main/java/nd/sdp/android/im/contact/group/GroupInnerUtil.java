/*
 * Keeps the current user's group list in sync with the server and tells group-changed observers
 * how the sync ended. update() runs on a background scheduler: it reads the stored revision and
 * last sync time, then does either a full refresh or an incremental pass over server change
 * records. After that it saves the new revision and time, refreshes the group cache, calls each
 * group business and syncs role details. update(), close() and the query methods share the sync
 * subscription and state fields, and a non-null subscription stops a second sync from starting.
 */
package nd.sdp.android.im.contact.group;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.model.GroupSyn;
import nd.sdp.android.im.contact.group.model.ResultGroupSyn;
import nd.sdp.android.im.contact.group.model.ResultGroupSynRev;
import nd.sdp.android.im.reconstruct.GroupBusinessFactory;
import nd.sdp.android.im.reconstruct.GroupSyncUtil;
import nd.sdp.android.im.reconstruct.interfaces.IGroupBusiness;
import nd.sdp.android.im.sdk.SynState;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupCacheManager;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * A single-constant enum, so every caller shares one instance and the sync fields on it.
 */
public enum GroupInnerUtil {
    INSTANCE;

    private static final String TAG = "GroupInnerUtil";

    private Subscription mGroupSynSub;
    private Subscription mGroupMemberSynSub;

    private Subscription mRelatedGroupSubscription;

    private boolean mIsLoadSuccess = false;
    private boolean mIsLoadRelatedGroupFailed = false;
    private boolean mIsLoadingRelatedGroup = false;
    // group sync tag
    private static final int SYN_END_TAG = 1;

    // full group sync when the last sync is older than 90 days
    private static final long GROUP_SYN_TIMEOUT = 90L * 24L * 60L * 60L * 1000L;

    // page size 20 every turn of request
    private static final int PAGE_SIZE = 20;

    // update group member list lock
    private final Object mUpdateGroupMemberLock = new Object();

    /**
     * Moves from unstart to syning in update(), then to success or faild in the subscriber
     * callbacks, and back to unstart in close().
     */
    private SynState mSynState = SynState.unstart;

    GroupInnerUtil() {
        // never runs; only references Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Unsubscribing stops the pending callbacks from firing. Nulling the fields makes isLoading()
     * false and lets the next update() start a new sync.
     */
    public void close() {
        if (mGroupSynSub != null) {
            mGroupSynSub.unsubscribe();
            mGroupSynSub = null;
        }
        if (mGroupMemberSynSub != null) {
            mGroupMemberSynSub.unsubscribe();
            mGroupMemberSynSub = null;
        }

        mSynState = SynState.unstart;
    }

    /**
     * True from the subscriber's onStart until a terminal callback or close() clears the field.
     */
    public boolean isLoading() {
        return mGroupSynSub != null;
    }

    public boolean isLoadSuccess() {
        return mSynState == SynState.success;
    }

    public boolean isLoadingRelatedGroup() {
        return mIsLoadingRelatedGroup;
    }

    public boolean isLoadRelatedGroupFailed() {
        return mIsLoadRelatedGroupFailed;
    }

    /**
     * The state is set before observers run, so an observer that calls getSynState() sees faild.
     */
    private void notifyGroupInitFaild(Throwable e) {
        mSynState = SynState.faild;
        for (IGroupChangedObserver observer : MyGroupsProxy
                .getInstance().groupChangedListeners) {
            observer.onGroupInitFailed(e);
        }
    }

    private void notifyGroupInit(List<Group> groups) {
        mSynState = SynState.success;
        for (IGroupChangedObserver observer : MyGroupsProxy.getInstance().groupChangedListeners) {
            observer.onGroupListInit();
        }
    }

    public SynState getSynState() {
        return mSynState;
    }

    /**
     * Reads the store in windows of 200 rows and stops at a null or short page. For example, 450
     * groups are read as 0–199, 200–399, then 400–449, and that 50-row page ends the loop.
     */
    private List<Group> getGroupListLocal(GroupOperator operator) {
        int start = 0, size = 200;
        List<Group> result = new ArrayList<>();
        do {
            List<Group> ret = operator.dbGetGroupList(start, size);
            if (ret == null) {
                break;
            }
            result.addAll(ret);

            if (ret.size() >= size) {
                start += size;
            } else {
                break;
            }
        } while(true);

        return result;
    }

    /**
     * Pulls change records newer than rev in batches of 50 and applies each one to the store, then
     * returns the whole local list rather than just the changed groups.
     */
    private List<Group> incSynUpdate(GroupOperator operator, long rev) throws Exception {
        long limit = 50;
        String uri = GroupCore.getCurrentUri();
        while (true) {
            ResultGroupSyn result = operator.getGroupSyn(uri, rev, limit);
            List<GroupSyn> groupSyns = result.groupSyns;
            for (GroupSyn groupSyn : groupSyns) {
                Group group = groupSyn.info.getGroup_info();
                group.grade = groupSyn.info.getMember_grade();
                group.setRoleID(groupSyn.info.getMember_role_id());
                // Role update time and default role system come from the stored copy, so saving
                // the record does not replace them.
                Group oldGroup = operator.dbGetGroup(group.getGid());
                if (oldGroup != null) {
                    group.setRoleUpdateTime(oldGroup.getRoleUpdateTime());
                    group.setDefaultRoleSystem(oldGroup.getDefaultRoleSystem());
                }
                // Actions 1 and 2 both save (insert or overwrite). Action 3 deletes the group and
                // resets its member sync revision to -1. Any other action value is skipped.
                switch (groupSyn.action) {
                case 1:     // 增加
                    operator.dbSaveGroup(group);
                    break;
                case 2:     // 修改
                    operator.dbSaveGroup(group);
                    break;
                case 3:     // 删除
                    operator.dbDeleteGroup(group.getGid());
                    operator.saveGroupMemberSynRev(group.getGid(), -1);
                    break;
                }
            }

            // The next request starts after the last record applied. If a batch ends at rev 120,
            // the next call asks for changes after 120.
            if (groupSyns.size() != 0) {
                rev = groupSyns.get(groupSyns.size() - 1).rev;
            }
            // The empty-batch check ends the loop even when the server never sends the end tag 1.
            if (result.end == SYN_END_TAG || groupSyns.size() == 0) {
                break;
            }
        }

        return getGroupListLocal(operator);
    }

    /**
     * Bad parameters, or a sync that is already running, make this return after a log line and
     * nothing else.
     */
    public void update(final Context context, final String uri) {
        if (context == null || TextUtils.isEmpty(uri)) {
            LogProxy.e(TAG, "param error");
            return;
        }

        if (mGroupSynSub != null) {
            LogProxy.i(TAG, "is synchronizing");
            return;
        }

        LogProxy.i(TAG, "start synchronize");

        // Set on the caller's thread, before any background work is scheduled.
        mSynState = SynState.syning;

        Observable
                .create(new Observable.OnSubscribe<List<Group>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super List<Group>> subscriber) {
                        try {
                            GroupOperator operator = GroupFactory.getGroupOperator(context, uri);

                            long localRev = operator.getGroupSynRevLocal();
                            Log.d(TAG, "local revision: "+localRev);
                            ResultGroupSynRev resultRev = operator.getGroupSynRev(GroupCore.getCurrentUri());
                            long rev = resultRev.groupRev;
                            List<Group> groupList = null;
                            long lastSynTime = operator.getGroupSynTime();
                            // A full refresh runs when there is no local revision (-1) or the last
                            // sync is older than 90 days; a last sync 100 days ago takes this
                            // branch. Otherwise the incremental pass runs only when the server
                            // revision is ahead. When the revisions are equal, groupList stays
                            // null and onNext receives null.
                            if (localRev == -1
                                    || (System.currentTimeMillis() - lastSynTime) > GROUP_SYN_TIMEOUT) {
                                groupList = GroupSyncUtil.INSTANCE.fullupdate(operator, context);
                            } else {
                                if (localRev < rev) {
                                    groupList = incSynUpdate(operator, localRev);
                                }
                            }
                            // The revision and time are saved on every path, including when
                            // nothing changed, so the 90-day window restarts after each run that
                            // gets this far.
                            operator.saveGroupSynRev(rev);
                            operator.saveGroupSynTime(System.currentTimeMillis());
                            // An exception from here to the end of the try reaches onError even
                            // though the new revision is already saved.
                            GroupCacheManager.getInstance().initSync();

                            //回调业务组的同步接口
                            for (IGroupBusiness business : GroupBusinessFactory.getInstance().getGroupBusinesses()) {
                                business.onGroupSynchronized();
                            }
                            // Role sync uses the proxy's full group list, because groupList can be
                            // null.
                            List<Group> allMyGroup = MyGroupsProxy.getInstance().getGroupList();
                            syncGroupRoleDetail(context, uri, allMyGroup);
                            subscriber.onNext(groupList);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .subscribe(new Subscriber<List<Group>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onStart() {
                        // Set on the calling thread before the background work is scheduled.
                        mGroupSynSub = this;
                    }

                    @Override
                    public void onCompleted() {
                        mGroupSynSub = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mGroupSynSub = null;
                        notifyGroupInitFaild(e);
                    }

                    @Override
                    public void onNext(List<Group> groupList) {
                        // The field is cleared before observers are notified, so isLoading()
                        // already reports false inside their callbacks.
                        mGroupSynSub = null;
                        notifyGroupInit(groupList);
                    }
                });
    }


    /**
     * Updates the roles of every given group first, then runs the missing-role fix. Any exception
     * from either call goes to update()'s catch block and ends the sync as failed.
     */
    private void syncGroupRoleDetail(Context pContext, String uri, List<Group> pGroupList) throws Exception {
        GroupRoleManager.INSTANCE.updateAllGroupsRole(pContext, pGroupList);
        GroupRoleManager.INSTANCE.fixMissingRoleGroup(pContext, uri, pGroupList);
    }
}
