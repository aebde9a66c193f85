/*
 * Handles the group level-up system message when the level feature is enabled. It parses mContent
 * into an upgrade dispatch and loads the local group by gid. It saves the new level and notifies
 * group-change observers on the main thread, but only if the dispatched level differs from the
 * stored one and the stored one is nonzero. Before the level is overwritten, the current level id
 * becomes the last level id, but only when no last level is recorded yet. Exceptions from parsing
 * or saving are printed and dropped.
 */
package nd.sdp.android.im.sdk.group.sysMsg.level;

import com.nd.sdp.im.common.executor.ImComExecutor;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.reconstruct.GroupCoreUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.level.Dispatch.DispatchGroupLevelUpgrade;
import nd.sdp.android.im.sdk.group.level.GroupLevelFunction;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * [Function]  </br>群升级系统消息解析处理代理</br>[Function]
 *
 */
public class SMPGroupLevelUpgrade extends BaseGroupSysMsgProcessor {

    /**
     * 系统消息类型名字
     */
    public static final String Command = "GRP_GRADE_UP";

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
        // The enable flag is read by blocking on the first value of isEnable(), outside the try
        // block.
        if(GroupLevelFunction.getInstance().isEnable().toBlocking().first()) {
            try {
                DispatchGroupLevelUpgrade dispatch = GroupCoreUtils.stringToObj(mContent, DispatchGroupLevelUpgrade.class);
                GroupOperator oper = GroupFactory.getGroupOperator(GroupCore.getContext(), GroupCore.getCurrentUri());

                Group group = oper.dbGetGroup(dispatch.getGroup().getGid());
                if (group != null) {
                    // A dispatch carrying the level the group already has changes nothing, so no
                    // save and no notification happen.
                    if (dispatch.getSetting().getLevelID() != group.getLevelID()) {
                        // A group whose stored level id is 0 is left unchanged by this message.
                        if (group.getLevelID() != 0) {
                            //升级成功通知
                            if(group.getLastLevelID() == 0) {
                                group.setLastLevelID(group.getLevelID());
                            }
                            group.setLevelID(dispatch.getSetting().getLevelID());
                            oper.dbSaveGroup(group);
                            notifyUI(group);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Delivers the saved group once on the Android main thread to every IGroupChangedObserver. An
     * exception thrown by one listener is printed, and the loop goes on to the next listener.
     */
    private void notifyUI(final Group pGroup) {
        Observable
                .create(new Observable.OnSubscribe<Group>() {
                    @Override
                    public void call(Subscriber<? super Group> t) {
                        t.onNext(pGroup);
                        t.onCompleted();
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Group>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors from notifying listeners are logged.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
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

}
