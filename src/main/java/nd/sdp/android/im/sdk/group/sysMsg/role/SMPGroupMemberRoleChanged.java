/*
 * Handles the system message that tells the app some group members have a new role. needStore
 * keeps the message only when the current user's uri appears in its "members" array.
 * procSelfBusiness reads gid, role_id and the uids, and stops if any of them is missing or not
 * positive. Otherwise it fires the H5 role event and hands the values to
 * onGroupMemberRoleChangedNew. That method saves the new role for each member found in the local
 * group and, for the current user, also for the group's own record. It then fetches the group's
 * roles and informs member listeners on the main thread.
 */
package nd.sdp.android.im.sdk.group.sysMsg.role;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;

import java.util.List;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.RoleEventHelper;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;
import nd.sdp.android.im.sdk.group.sysMsg.SysMsgJsonHelper;

import org.json.JSONArray;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 群成员角色变更
 */
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPGroupMemberRoleChanged extends BaseGroupSysMsgProcessor {

    public static final String Command = "GRP_MB_ROLE_CHANGED";
    private long mGroupId;
    private int mRoleId;

    @Override
    public String getCommand() {
        return Command;
    }

    @Override
    public boolean needStore() {
        boolean ret = false;
        JSONArray array = mMessageObject.optJSONArray("members");
        for (int i = 0; i < array.length(); i++) {
            // Matching here is exact and case-sensitive, while onGroupMemberRoleChangedNew
            // compares uris ignoring case.
            if (array.optString(i).equals(GroupCore.getCurrentUri())) {
                ret = true;
                return ret;
            }
        }
        return ret;
    }

    @Override
    public void procSelfBusiness() {
        mGroupId = mMessageObject.optLong("gid");
        mRoleId = mMessageObject.optInt("role_id");
        List<String> uids = SysMsgJsonHelper.getUidsFromJson(mMessageObject);
        // A zero gid, an empty uid list or a role id of zero or below ends processing before any
        // H5 event or database write.
        if (mGroupId == 0 || (uids == null || uids.size() <= 0) || mRoleId <= 0) {
            return;
        }
        //角色权限H5事件传递
        RoleEventHelper.triggerGroupRoleH5Event(mMessageObject);
        Context context = GroupCore.getContext();
        //不能处理空列表
        onGroupMemberRoleChangedNew(context, mGroupId, uids, mRoleId);
    }

    //可能会有多个成员的角色变更
    public void onGroupMemberRoleChangedNew(Context pContext, long pGid, List<String> pUris, int pRoleID) {
        if (pGid <= 0 || pContext == null || pRoleID <= 0 || pUris == null || pUris.size() <= 0) {
            return;
        }
        try {
            GroupOperator oper = GroupFactory.getGroupOperator(pContext, GroupCore.getCurrentUri());
            for (String uri : pUris) {
                // The group is looked up again for each uri from the in-memory groups. If the
                // group or the member is not cached, only the current-user branch below can still
                // save anything.
                Group group = MyGroupsProxy.getInstance().getLocalGroupByGid(pGid);
                GroupMember member = group == null ? null : group.getGroupMemberByUid(uri);
                if (member != null) {
                    member.setRoleId(pRoleID);
                    oper.dbSaveOrUpdateGroupMember(member);
                }
                // For the current user the group is read from the database rather than the cache,
                // and its own role id is set and saved. Group listeners are told through
                // onAddGroup.
                if (uri.equalsIgnoreCase(GroupCore.getCurrentUri())) {
                    group = oper.dbGetGroup(pGid);
                    if (group != null) {
                        group.setRoleID(pRoleID);
                        oper.dbSaveGroup(group);
                        //通知上层群信息有变更
                        for (IGroupChangedObserver listener : MyGroupsProxy.getInstance().groupChangedListeners){
                            listener.onAddGroup(group);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The gid is passed as a string, and results are delivered on the Android main thread.
        GroupRoleManager.INSTANCE.getGroupRolesObservable(pContext, "" + pGid).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<RoleInfo>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                GroupLogUtils.e(this.getClass().toString(), "msg:" + e.getMessage() + "cause:" + e.getCause());
            }

            @Override
            public void onNext(List<RoleInfo> pRoleInfos) {
                if (pRoleInfos != null && !pRoleInfos.isEmpty()) {
                    for (RoleInfo roleInfo : pRoleInfos) {
                        // Only the RoleInfo whose id equals the new role id is passed on, together
                        // with the full uri list. A role list without that id notifies nobody.
                        if (roleInfo.getId() == pRoleID) {
                            for (IGroupMemberChangedObserver listener : MyGroupsProxy.getInstance().groupMemberChangedListeners){
                                listener.onGroupMemberRoleChange(pGid,pUris,roleInfo);
                            }
                        }
                    }
                }

            }
        });

    }
}
