/*
 * Handles a change to a group's role list. The message JSON is parsed into a role hierarchy, an H5
 * event is raised, and the roles are saved to the role database. The cached group's role update
 * time is then stamped and saved. When the group is known locally, observers are told on the main
 * thread of the new hierarchy and, if the user's current role id is in the new list, of that role
 * for a one-element list holding the current uri. Parse or storage failures are printed and end
 * the chain.
 */
package nd.sdp.android.im.sdk.group.sysMsg.role;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.reconstruct.GroupCoreUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.roles.RoleEventHelper;
import nd.sdp.android.im.sdk.group.roles.db.GroupRoleDbOperator;
import nd.sdp.android.im.sdk.group.roles.http.DispatchRoleHierarchy;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 群角色列表变更
 */
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPGroupRoleChanged extends BaseGroupSysMsgProcessor {

    public static final String Command = "GRP_ROLE_CHANGED";

    @Override
    public String getCommand() {
        return Command;
    }

    @Override
    public void procSelfBusiness() {
        doGroupRoleHierarchyChanged(mMessageObject);
    }

    private void doGroupRoleHierarchyChanged(JSONObject pObject) {
        if (pObject != null) {
            try {
                // The whole message object is parsed; a failure here jumps to the catch, so
                // neither the H5 event nor storage happens.
                DispatchRoleHierarchy newHierarchy = GroupCoreUtils.stringToObj(pObject.toString(),
                        DispatchRoleHierarchy.class);
                long gid = newHierarchy.getGid();
                List<RoleInfo> roleInfos = newHierarchy.getRoleInfoList();
                RoleEventHelper.triggerGroupRoleH5Event(pObject);
                onGroupRoleHierarchyChanged(gid, roleInfos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onGroupRoleHierarchyChanged(long pGid, List<RoleInfo> pRoleInfos) {
        // A non-positive gid or a missing or empty role list means nothing is stored or sent.
        if (pGid <= 0 || pRoleInfos == null || pRoleInfos.size() <= 0) {
            return;
        }
        try {
            // 存储角色列表
            GroupRoleDbOperator.INSTANCE.saveOrUpdateRoleInfos(GroupCore.getContext(), pGid, pRoleInfos);
            GroupOperator oper = GroupFactory.getGroupOperator(GroupCore.getContext(), GroupCore.getCurrentUri());
            // If the proxy has no such group, the roles stay saved but the timestamp and the UI
            // notice are skipped.
            Group group = MyGroupsProxy.getInstance().getGroup(pGid);
            if (group != null) {
                // Update time is the device clock in milliseconds at processing time.
                group.setRoleUpdateTime(System.currentTimeMillis());
                oper.dbSaveGroup(group);
                // The group's own role id, not a value from the message, selects which role is
                // reported.
                notifyUI(pGid, group.getRoleID(), pRoleInfos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 角色列表和个人属于角色变更，通知到UI层
     */
    private void notifyUI(final long pGid, final int pRoleID, final List<RoleInfo> pRoleInfos){

        // Wraps the single role id in an observable so that emission runs on the shared background
        // scheduler while the lookup in the subscriber runs on the main thread.
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                subscriber.onNext(pRoleID);
                subscriber.onCompleted();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer pRoleID) {
                        try {
                            RoleInfo roleInfo = null;
                            // The loop has no break, so when ids repeat the last entry wins, e.g.
                            // ids [1, 2, 2] with role 2 picks the third.
                            for (RoleInfo info : pRoleInfos) {

                                if (info.getId() == pRoleID) {
                                    roleInfo = info;
                                }
                            }
                            // If the user's role is absent from the new list, neither the
                            // hierarchy callback nor the member callback is sent.
                            if (roleInfo != null) {
                                List<String> pUris = new ArrayList<>();
                                pUris.add(GroupCore.getCurrentUri());
                                for (IGroupMemberChangedObserver listener : MyGroupsProxy.getInstance().groupMemberChangedListeners){
                                    // Each observer receives the hierarchy first and then the
                                    // current user's role.
                                    listener.onGroupRoleHierarchyChange(pGid,pRoleInfos);
                                    listener.onGroupMemberRoleChange(pGid,pUris,roleInfo);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
}
