/*
 * Handles the group level-down system message, and only does so when the level feature reports
 * enabled. It parses the message JSON into a degrade dispatch, loads the local group by gid,
 * rewrites its level fields, saves the group and then notifies group-change observers on the main
 * thread. The saved last level id is reset to 0 when the new level's number is not above it. The
 * upgrade handler only records a last level id when that field is 0. Parse, lookup and save
 * failures are caught and printed, and a group missing from the local database is skipped without
 * any notification.
 */
package nd.sdp.android.im.sdk.group.sysMsg.level;

import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.common.executor.ImComExecutor;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.reconstruct.GroupCoreUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.level.Dispatch.DispatchGroupLevelDegrade;
import nd.sdp.android.im.sdk.group.level.GroupLevelFunction;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelInfo;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * [Function]  </br>群降级系统消息解析处理代理</br>[Function]
 *
 */
public class SMPGroupLevelDegrade extends BaseGroupSysMsgProcessor {

    /**
     * 系统消息类型名字
     */
    public static final String Command = "GRP_GRADE_DOWN";

    /**
     * [Function]</br>获取系统消息类型名称</br>[Function]
     *
     * @see com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy#getCommand()
     */
    @Override
    public String getCommand() {
        return Command;
    }

    @Override
    public void procSelfBusiness() {
        // isEnable() returns an Observable, and toBlocking().first() blocks the calling thread
        // until its first value arrives; this check sits outside the try block.
        if (GroupLevelFunction.getInstance().isEnable().toBlocking().first()) {
            try {
                DispatchGroupLevelDegrade dispatch = GroupCoreUtils.stringToObj(mMessageObject.toString(),
                        DispatchGroupLevelDegrade.class);
                GroupOperator oper = GroupFactory.getGroupOperator(GroupCore.getContext(), GroupCore.getCurrentUri());
                Group group = oper.dbGetGroup(dispatch.getGroup().getGid());
                if (group != null) {
                    // Example: a last saved level with levelNum 3 and a new level with levelNum 2
                    // gives 2 <= 3, so lastLevelID becomes 0. A new level with levelNum 4 leaves
                    // it untouched.
                    if(isLevelNumDegradeToLowerThanLastSavedLevel(dispatch.getSetting().getLevelID(), group.getLastLevelID())){
                       group.setLastLevelID(0);
                    }

                    // The dispatched level id is applied whatever the comparison above returned.
                    group.setLevelID(dispatch.getSetting().getLevelID());

                    // The group is saved before observers are notified, so the stored record
                    // already holds the new level when they run.
                    oper.dbSaveGroup(group);
                    notifyUI(group);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Emits the group once on the background scheduler and delivers it on the Android main thread.
     * There each registered IGroupChangedObserver gets onGroupLevelChanged, and an exception from
     * one listener is printed without stopping the others.
     */
    private void notifyUI(final Group pGroup) {
        Observable
                .create(new Observable.OnSubscribe<Group>() {
                    @Override
                    public void call(Subscriber<? super Group> pSubscriber) {
                        pSubscriber.onNext(pGroup);
                        pSubscriber.onCompleted();
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Group>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Errors are printed and also sent to LogProxy with their message and
                        // cause.
                        LogProxy.e(this.getClass().toString(), "msg:" + e.getMessage() + "cause:" + e.getCause());
                    }

                    @Override
                    public void onNext(Group pGroup) {
                        if (pGroup != null) {
                            for (IGroupChangedObserver listener : MyGroupsProxy.getInstance().groupChangedListeners) {
                                try {
                                    listener.onGroupLevelChanged(pGroup);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }
    /**降级后的等级是否不高于升级前保存的等级（任一等级查不到时也视为是）**/
    private boolean isLevelNumDegradeToLowerThanLastSavedLevel(int pDegradeLevelID,int pLastSaveLevenID){
        //升级前的等级
        GroupLevelInfo lastLevelOb = GroupLevelFunction.getInstance().getGroupLevelById(GroupCore.getContext(), pLastSaveLevenID);
        //降级后等级
        GroupLevelInfo degradeLevelOb = GroupLevelFunction.getInstance().getGroupLevelById(GroupCore.getContext(), pDegradeLevelID);

        // Equal level numbers also count as degraded. Example: 2 <= 2 is true, so lastLevelID is
        // cleared when the group drops back to the level it held before.
        return lastLevelOb == null || degradeLevelOb == null || degradeLevelOb.getLevelNum() <= lastLevelOb.getLevelNum();
    }



}
