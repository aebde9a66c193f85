/*
 * Models one IM group as a row in the group table (unique index on the group id), as a JSON-mapped
 * object and as an Android Parcelable. Instance methods act on the group named by gid. Most get a
 * GroupOperator for the account uri captured at construction, call the server, and often write the
 * result back to the local database. Member lists are paged in chunks of MAX_SIZE, and accepted
 * invitations start a background refresh that notifies member-change observers on the main thread.
 * Join-policy and invitation calls go to static DAO managers keyed by gid as text. Equality and
 * hashing depend only on gid.
 */
package nd.sdp.android.im.sdk.group;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;
import com.nd.sdp.android.proxylayer.uploadProxy.DefaultUploadFile;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadCallback;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadProxy;
import com.nd.sdp.android.proxylayer.uploadProxy.UploadProxyFactory;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupHttpCom;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.contact.group.groupFile.GroupFileSession;
import nd.sdp.android.im.contact.group.http.GroupInvitationDaoManager;
import nd.sdp.android.im.contact.group.http.GroupJoinDaoManager;
import nd.sdp.android.im.contact.group.model.GroupNode;
import nd.sdp.android.im.contact.group.model.GroupNotice;
import nd.sdp.android.im.contact.group.model.GroupRequest;
import nd.sdp.android.im.contact.group.model.ModelGroupJoinPolicy;
import nd.sdp.android.im.contact.group.model.ModelModifyGroupJoinPolicyParam;
import nd.sdp.android.im.contact.group.model.PatchGroupApproveCont;
import nd.sdp.android.im.contact.group.model.PostGroupNotice;
import nd.sdp.android.im.contact.group.model.ResultGetGroupMemberList;
import nd.sdp.android.im.contact.group.model.ResultGetGroupNoticeList;
import nd.sdp.android.im.contact.group.model.ResultGroupInvite;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.enumConst.GroupInvitationPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;
import nd.sdp.android.im.sdk.group.enumConst.GroupMessageConfig;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.group.invitation.CsSession;
import nd.sdp.android.im.sdk.group.invitation.Invitation;
import nd.sdp.android.im.sdk.group.invitation.ModifyInvitationParam;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * IM群组对象
 * 群组属性
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Table( name = "contack_sdk_group_list", execAfterTableCreated = "CREATE UNIQUE INDEX IF NOT EXISTS contack_sdk_group_list_idx ON contack_sdk_group_list(" + Group.COLUMN_GID + " ASC" +")")
public class Group implements Parcelable {
    // group param key
    public static final String COLUMN_GID = "_gid";
    public static final String COLUMN_GROUP_NUMBER = "_gno";
    public static final String COLUMN_TAG = "_tag";
    public static final String COLUMN_GRADE = "_grade";
    public static final String COLUMN_ROLE_ID = "_role_id";
    public static final String COLUMN_GROUP_NAME = "_groupName";
    public static final String COLUMN_CONVERSATION_ID = "_convid";
    /**
     * Request key for the group name in the map passed to modifyGroupDetail, not a table column;
     * the reply carries the new name under the same key.
     */
    public static final String GROUP_NAME = "gname";
    public static final String COLUMN_MSG_POLICY = "_msg_policy";
    public static final String COLUMN_SEQUENCER = "_sequencer";
    public static final String COLUMN_FULL_SEQUENCER = "_fullSequencer";
    public static final String COLUMN_ROLE_UPDATE_TIME = "_role_update_time";
    public static final String COLUMN_DEFAULT_ROLE_SYSTEM = "_default_role_system";


    /**
     * Page size shared by getMembersAll and getMembersAllFromDb; a page shorter than this ends
     * their loops.
     */
    private static final int MAX_SIZE = 500;
    /**
     * Worked value: 1000 * 3600 * 24 * 2 = 172,800,000 ms, the age isRoleExpired compares against.
     */
    private static final long CHECK_ROLE_UPDATE_INTERVAL = 1000L * 3600 * 24 * 2;//2天

    /**
     * Server-assigned id kept as the primary key without auto-increment; equals, hashCode and
     * every remote call use it.
     */
    @JsonProperty("gid")
    @Id(column = Group.COLUMN_GID)
    @NoAutoIncrement
    long gid;

    @JsonProperty("gname")
    @Column(column = Group.COLUMN_GROUP_NAME)
    String groupName;

    @Column(column = Group.COLUMN_GROUP_NUMBER)
    String gno;

    @JsonProperty("convid")
    @Column(column = Group.COLUMN_CONVERSATION_ID)
    String convid;

    @Column(column = Group.COLUMN_GRADE)
    public int grade;

    @JsonProperty("tag")
    @Column(column = Group.COLUMN_TAG)
    int tag;

    @Column(column = Group.COLUMN_ROLE_ID)
    public int roleID;

    /**
     * Not stored in the table; set from the current account uri at construction or read back from
     * a parcel, and used to pick the GroupOperator for most calls.
     */
    @Transient
    String uri;

    /**
     * Raw policy value; getMsgPolicy converts it to the enum on each call.
     */
    @JsonProperty("msg_policy")
    @Column(column = Group.COLUMN_MSG_POLICY)
    int mMsgPolicy;

    @JsonProperty("simple_sequencer")
    @Column(column = Group.COLUMN_SEQUENCER)
    String sequencer;

    @JsonProperty("full_sequencer")
    @Column(column = Group.COLUMN_FULL_SEQUENCER)
    String fullSequencer;

    /**
     * Epoch millis of the last role refresh; the default 0 makes isRoleExpired report true.
     */
    @Column(column = Group.COLUMN_ROLE_UPDATE_TIME)
    private long mRoleUpdateTime;

    @Column(column = Group.COLUMN_DEFAULT_ROLE_SYSTEM)
    private int mDefaultRoleSystem = 0;


    /**
     * Unannotated and absent from the parcel, so it holds only what setGroupDetail put on this
     * instance.
     */
    private Map<String, Object> mGroupDetail;

    /**
     * JSON key grade_id is stored in column _level_id.
     */
    @JsonProperty("grade_id")
    @Column(column = "_level_id")
    private int mLevelID = 0;

    @Column(column = "_last_level_id")
    private int mLastLevelID = 0;

    /**
     * Only setGroupMessageConfig updates this enum together with the stored int below.
     */
    GroupMessageConfig messageConfig;

    @Column(column = "_messageConfig")
    int groupMessageConfig;


    @Deprecated
    public Group(long groupId, String gName, GroupMessageConfig mGroupMessageConfig) {
        this.gid = groupId;
        this.groupName = gName;
        this.uri = GroupCore.getCurrentUri();
    }

    /**
     * Each constructor captures GroupCore's current uri at creation, so a later account change
     * does not affect this instance.
     */
    public Group(long groupId) {
        this.gid = groupId;
        this.uri = GroupCore.getCurrentUri();
    }

    public Group(long pGroupId, String pGroupName) {
        this.gid = pGroupId;
        this.groupName = pGroupName;
        this.uri = GroupCore.getCurrentUri();
    }

    /**
     * Used by CREATOR before it fills the fields from a parcel.
     */
    public Group() {
        this.uri = GroupCore.getCurrentUri();
    }

    public int getRoleID() {
        return roleID;
    }

    public void setRoleID(int pRoleID) {
        this.roleID = pRoleID;
    }

    public long getGid() {
        return gid;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGno() {
        return gno;
    }

    public String getConvid() {
        return convid;
    }

    /**
     * 获取群组扩展属性
     *
     * @return 扩展属性Map
     */
    public Map<String, Object> getGroupExtInfo() throws GroupException {
        // Queries the operator on every call; the result is returned only and not kept in
        // mGroupDetail.
        Map<String, Object> ret = GroupFactory.getGroupOperator(GroupCore.getContext(), uri).getGroupDetail(gid);
        return ret;
    }

    /**
     * 分段获取群组成员
     *
     * @param start 起始index(从0开始)
     * @param size  获取数量
     */
    public List<GroupMember> getMembersByPage(int start, int size) throws Exception {
        // Fetches one page from the server and saves that page to the database before returning
        // it; a null reply returns an empty list and leaves the database untouched.
        GroupOperator op = GroupFactory.getGroupOperator(GroupCore.getContext(), uri);
        ResultGetGroupMemberList ret = op.getGroupMemberList(gid, start, size);
        if (ret == null) {
            return new ArrayList<GroupMember>();
        }
        op.dbSaveGroupMemberList(gid, ret.getList());
        return ret.getList();
    }

    /**
     * 获取群组全部成员
     */
    public List<GroupMember> getMembersAll() throws Exception {
        // Worked example with 1,230 members: requests start at 0, 500 and 1000, and the third page
        // of 230 is shorter than 500, so the loop ends. All pages are saved in one call after the
        // loop. A null reply also ends the loop, and pages already gathered are still saved.
        GroupOperator op = GroupFactory.getGroupOperator(GroupCore.getContext(), uri);
        List<GroupMember> list = new ArrayList<GroupMember>();
        ResultGetGroupMemberList ret;
        int start = 0;
        do {
            ret = op.getGroupMemberList(gid, start, MAX_SIZE);
            if (ret != null) {
                list.addAll(ret.getList());
                start += MAX_SIZE;
            }
        } while (ret != null && ret.getList().size() >= MAX_SIZE);
        op.dbSaveGroupMemberList(gid, list);
        return list;
    }

    /**
     * Same paging over the local database. A null or empty page ends the loop; with exactly 1,000
     * rows, the third query returns nothing and stops it.
     */
    public List<GroupMember> getMembersAllFromDb() throws GroupException {
        GroupOperator operator = GroupFactory.getGroupOperator(GroupCore.getContext(), uri);
        List<GroupMember> result = new ArrayList<GroupMember>();
        int offset = 0;
        List<GroupMember> tempList;
        do {
            tempList = operator.getGroupMemberListDb(gid, offset, MAX_SIZE);
            if (tempList != null && tempList.size() > 0) {
                result.addAll(tempList);
                offset += MAX_SIZE;
            }
        } while (tempList != null && tempList.size() >= MAX_SIZE);

        return result;
    }

    /**
     * Returns null rather than an empty list when start is negative or size is not positive,
     * without touching the database.
     */
    public List<GroupMember> getMembersFromDb(int pStart, int pSize) throws GroupException {
        List<GroupMember> ret = null;
        if (pStart >= 0 && pSize > 0) {
            GroupOperator operator = GroupFactory.getGroupOperator(GroupCore.getContext(), uri);
            ret = operator.getGroupMemberListDb(gid, pStart, pSize);
        }
        return ret;
    }

    /**
     * 通过UID获取群组成员
     *
     * @param uid 群成员id
     */
    public GroupMember getGroupMemberByUid(String uid) {
        // Reads only the local database and uses GroupCore's current uri rather than this group's
        // stored uri.
        GroupOperator op = GroupFactory.getGroupOperator(GroupCore.getContext(), GroupCore.getCurrentUri());
        GroupMember ret = op.dbGetGroupMemberByUri(gid, uid);
        return ret;
    }

    /**
     * Refreshes members on the network scheduler, then loads each given uid from the database and
     * hands the list to every registered member-change observer on the main thread. Uids not found
     * locally are dropped. A failed refresh is only printed and the database reads still run.
     */
    private void synGroupMember(final List<String> uris){
        Observable
                .create(new Observable.OnSubscribe<List<GroupMember>>() {
                    @Override
                    public void call(Subscriber<? super List<GroupMember>> subscriber) {
                        try {
                            // Runs before the database reads so that newly added members can be
                            // found by getGroupMemberByUid.
                            MyGroupsProxy.INSTANCE.updateGroupMember(gid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        List<GroupMember> groupMembers = new ArrayList<>();
                        for(String uri : uris) {
                            GroupMember groupMember = getGroupMemberByUid(uri);
                            if (groupMember != null) {
                                groupMembers.add(groupMember);
                            }
                        }
                        subscriber.onNext(groupMembers);
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<GroupMember>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<GroupMember> pMembers) {
                        // Runs on the main thread because of observeOn above.
                        for(IGroupMemberChangedObserver observer : MyGroupsProxy.getInstance().groupMemberChangedListeners) {
                            observer.onAddGroupMember(gid, pMembers);
                        }

                    }

                });
    }
    /**
     * 邀请用户入群
     *
     * @param uris 待邀请的uri列表
     */
    public Map<GroupJoinResultType, List<String>> inviteMembers(String... uris) throws GroupException {
        // Returns null when the server gives no result. Otherwise the map has three keys:
        // accepted, pending approval and rejected uids. The sync for accepted uids runs in the
        // background, and this method returns without waiting for it.
        Map<GroupJoinResultType, List<String>> map = null;
        long lPre = System.currentTimeMillis();
        GroupOperator op = GroupFactory.getGroupOperator(GroupCore.getContext(), uri);
        ResultGroupInvite ret = op.inviteGroup(gid, uris);
        long now = System.currentTimeMillis();
        // Logs elapsed milliseconds of the invite request alone; the later log covers the whole
        // method.
        GroupLogUtils.i("tracer2  invite cost:" + (now-lPre));
        if (ret != null){
            if(ret.getAdded_uids() != null){
                synGroupMember(ret.getAdded_uids());
            }
            map = new HashMap<GroupJoinResultType, List<String>>();
            map.put(GroupJoinResultType.GroupJoinAccepted, ret.getAdded_uids());
            map.put(GroupJoinResultType.GroupJoinPendingApprove, ret.getUnconfirmed());
            map.put(GroupJoinResultType.GroupJoinRejected, ret.getUnaccepted_uids());
            long total = System.currentTimeMillis();
            GroupLogUtils.i("tracer2 total:" + (total-lPre));
        }

        return map;
    }

    /**
     * 踢出成员
     *
     * @param uid 待踢除的uri
     * @return 踢除是否成功
     */
    public boolean removeMember(String uid) throws GroupException {
        // Returns the server's answer only; no local member row is changed here.
        GroupOperator op = GroupFactory.getGroupOperator(GroupCore.getContext(), uri);
        return op.removeGroupMember(gid, uid);
    }

    /**
     * 审批
     *
     * @param uri    待审批队列的uri
     * @param accept 是否同意入群
     */
    public boolean approveMember(String uri, boolean accept) throws GroupException {
        // The server takes agree as 1 for accept and 0 for reject.
        PatchGroupApproveCont req = new PatchGroupApproveCont();
        if (accept) {
            req.setAgree(1);
        } else {
            req.setAgree(0);
        }
        // The parameter uri hides the field, so this.uri picks the operator while uri names the
        // applicant.
        GroupOperator op = GroupFactory.getGroupOperator(GroupCore.getContext(), this.uri);
        op.approveGroup(uri, gid, req);
        // Returns true whenever approveGroup does not throw.
        return true;
    }

    /**
     * 设置群组管理员
     *
     * @param uris 待设置为管理员的uri列表
     */
    public boolean addAdmins(String... uris) throws GroupException {
        // Re-fetches each new admin's member record only after the server accepts; on failure
        // nothing is refreshed and false is returned.
        GroupOperator op = GroupFactory.getGroupOperator(GroupCore.getContext(), uri);
        boolean result = false;
        if (op.addGroupAdmin(gid, uris)) {
            result = true;
            for (String uid : uris) {
                GroupMember.reflashGroupMember(gid, uid);
            }
        }
        return result;
    }

    public boolean removeAdmin(String uid) throws GroupException {
        GroupOperator op = GroupFactory.getGroupOperator(GroupCore.getContext(), uri);
        boolean result = false;
        if (op.cancelGroupAdmin(gid, uid)) {
            result = true;
            GroupMember.reflashGroupMember(gid, uid);
        }
        return result;
    }

    /**
     * After a successful transfer, the local rows are rewritten: role id 1 for the new owner and
     * role id 2 for the current user. Each row update has its own try, so a failure on one neither
     * skips the other nor changes the returned true.
     */
    public boolean transferGroupOwner(String pUri) throws GroupException {
        GroupOperator op = GroupFactory.getGroupOperator(GroupCore.getContext(), uri);
        boolean result = false;
        if (op.transferGroup(gid, pUri)) {
            result = true;
            GroupMember member = op.dbGetGroupMemberByUri(gid, pUri);
            if (member != null) {
                try {
                    member.setRoleId(1);
                    op.dbSaveOrUpdateGroupMember(member);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Looks up the current account by GroupCore's current uri, not by this group's stored
            // uri.
            member = op.dbGetGroupMemberByUri(gid, GroupCore.getCurrentUri());
            if (member != null) {
                try {
                    member.setRoleId(2);
                    op.dbSaveOrUpdateGroupMember(member);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public GroupNotice postNotice(String notice) throws GroupException {
        PostGroupNotice req = new PostGroupNotice();
        req.setNotice(notice);
        GroupOperator op = GroupFactory.getGroupOperator(GroupCore.getContext(), uri);
        return op.postGroupNotice(gid, req);
    }

    public void modifyNotice(long nid, String notice) throws GroupException {
        PostGroupNotice req = new PostGroupNotice();
        req.setNotice(notice);
        GroupOperator op = GroupFactory.getGroupOperator(GroupCore.getContext(), uri);
        op.modifyGroupNotice(gid, nid, req);
    }

    /**
     * The notice text is sent with the delete request as well.
     */
    public GroupNotice deleteNotice(long nid, String notice) throws GroupException {
        PostGroupNotice req = new PostGroupNotice();
        req.setNotice(notice);
        GroupOperator op = GroupFactory.getGroupOperator(GroupCore.getContext(), uri);
        return op.deleteGroupNotice(gid, nid, req);
    }

    /**
     * Declares no checked exception, unlike the other notice calls.
     */
    public ResultGetGroupNoticeList getNoticebyPage(int start, int size) {
        GroupOperator op = GroupFactory.getGroupOperator(GroupCore.getContext(), uri);
        ResultGetGroupNoticeList ret = op.getGroupNoticeList(gid, start, size);
        return ret;
    }

    /**
     * 修改群组信息
     * Map中的key参见:
     *
     * @see Group#GROUP_NAME
     * @see nd.sdp.android.im.contact.group.GroupHttpCom
     */
    public Map<String, Object> modifyGroupDetail(Map<String, Object> values) throws Exception {
        // The server reply map holds the updated fields and is returned to the caller unchanged.
        GroupOperator op = GroupFactory.getGroupOperator(GroupCore.getContext(), uri);
        Map<String, Object> ret = op.modifyGroupDetail(gid, values);
        if (ret != null) {
            // String.valueOf turns a missing key into the text "null", so fields the server
            // omitted are skipped below.
            String name = String.valueOf(ret.get("gname"));
            String fullSequencer = String.valueOf(ret.get("full_sequencer"));
            String simpleSequencer = String.valueOf(ret.get("simple_sequencer"));
            // The stored row is updated only when the server returns a result. Only the name and
            // sequencers present in the reply are overwritten.
            Group group = op.dbGetGroup(gid);
            if (ret.get("gname") != null) {
                group.groupName = name;
            }
            if (ret.get("full_sequencer") != null) {
                group.fullSequencer = fullSequencer;
            }
            if (ret.get("simple_sequencer") != null) {
                group.sequencer = simpleSequencer;
            }
            op.dbSaveGroup(group);
        }
        return ret;
    }

    /**
     * Reads long, string, int, int, int, string, string, string in the same order writeToParcel
     * writes them. Changing one side without the other shifts every later field. Fields not
     * parceled, such as sequencers, policies, level ids and role update time, keep their defaults.
     */
    public static final Parcelable.Creator<Group> CREATOR = new Parcelable.Creator<Group>() {
        public Group createFromParcel(Parcel source) {
            Group group = new Group();
            group.gid = source.readLong();
            group.gno = source.readString();
            group.tag = source.readInt();
            group.grade = source.readInt();
            group.roleID = source.readInt();
            group.groupName = source.readString();
            group.convid = source.readString();
            // Replaces the uri that the no-arg constructor took from GroupCore with the sender's.
            group.uri = source.readString();

            return group;
        }

        public Group[] newArray(int size) {
            return new Group[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the eight fields CREATOR reads, in its order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(gid);
        dest.writeString(gno);
        dest.writeInt(tag);
        dest.writeInt(grade);
        dest.writeInt(roleID);
        dest.writeString(groupName);
        dest.writeString(convid);
        dest.writeString(uri);
    }

    public List<GroupRequest> getGroupJoinRequestListByPage(int start, int size) {
        GroupOperator op = GroupFactory.getGroupOperator(GroupCore.getContext(), uri);
        return op.getGroupJoinRequestListByPage(gid, start, size);
    }


    public int getGroupMessageConfig() {
        return groupMessageConfig;
    }

    /**
     * Keeps the stored int and the enum in step; a value without a match is converted by
     * getGroupMessageConfigByValue.
     */
    public void setGroupMessageConfig(int pGroupMessageConfig) {
        this.groupMessageConfig = pGroupMessageConfig;
        messageConfig = GroupMessageConfig.getGroupMessageConfigByValue(pGroupMessageConfig);
    }

    public GroupMessageConfig getMessageConfig() {
        return messageConfig;
    }

    public String getFullSequencer() {
        return fullSequencer;
    }

    public String getSequencer() {
        return sequencer;
    }

    public GroupMessageConfig setMessageConfig(GroupMessageConfig config) {
        return null;
    }

    /**
     * Requests an avatar session for gid first. If none is returned, nothing is uploaded and no
     * error is raised. The file is always named after the id, e.g. gid 12345 gives "12345.jpg". A
     * missing "GROUP_AVATAR" proxy throws, and upload progress and results reach the caller only
     * through pCallback.
     */
    public void setGroupAvatar(String filePath, Context context, IUploadCallback pCallback) throws Exception {
        GroupFileSession session = GroupHttpCom.getInstance().getGroupsAvatarSession(gid);
        if (session != null) {
            String fileName = gid + ".jpg";
            DefaultUploadFile file = new DefaultUploadFile();
            file.addExt("gid", gid);
            file.setName(fileName);
            file.setLocalPath(filePath);
            IUploadProxy proxy = UploadProxyFactory.getProxy("GROUP_AVATAR");
            if (proxy != null) {
                proxy.upload(context, file, pCallback);
            } else {
                throw new GroupException("can't find upload proxy");
            }
        }
    }

    public int getTag() {
        return tag;
    }

    public void setGroupDetail(Map<String, Object> pGroupDetail) {
        this.mGroupDetail = pGroupDetail;
    }

    public Map<String, Object> getGroupDetail() {
        return mGroupDetail;
    }

    public GroupMsgPolicy getMsgPolicy() {
        return GroupMsgPolicy.getGroupMsgPolicyByValue(this.mMsgPolicy);
    }

    /**
     * Returns null when the DAO finds no policy; otherwise it wraps the model in a new
     * GroupJoinPolicy.
     */
    public GroupJoinPolicy getJoinPolicy() throws Exception {
        ModelGroupJoinPolicy groupJoinPolicy = GroupJoinDaoManager.getJoinPolicy(String.valueOf(gid));
        GroupJoinPolicy strategy = null;
        if (groupJoinPolicy != null) {
            strategy = new GroupJoinPolicy();
            strategy.setfromJoinPolicy(groupJoinPolicy);
        }
        return strategy;
    }

    /**
     * Only a strategy holding exactly one policy, and that one selected, is sent; anything else
     * returns null without a request.
     */
    public GroupJoinPolicy modifyJoinPolicy(GroupJoinPolicy joinStrategy) throws Exception {
        if (joinStrategy == null
                || joinStrategy.getJoinPolicys().size() != 1
                || !((IJoinPolicy) joinStrategy.getJoinPolicys().get(0)).isSelected()) {
            return null;
        }
        ModelModifyGroupJoinPolicyParam policyParam = new ModelModifyGroupJoinPolicyParam();
        policyParam.setFromJoinStrategy(joinStrategy);
        ModelGroupJoinPolicy groupJoinPolicy = GroupJoinDaoManager.modifyJoinPolicy(String.valueOf(gid),
                policyParam);
        GroupJoinPolicy strategy = new GroupJoinPolicy();
        strategy.setfromJoinPolicy(groupJoinPolicy);
        return strategy;
    }

    public Invitation getInvitation() throws Exception {
        return GroupInvitationDaoManager.getInvitation(String.valueOf(gid));
    }

    public Invitation modifyInvitation(ModifyInvitationParam invitation) throws Exception {
        return GroupInvitationDaoManager.modifyInvitation(String.valueOf(gid), invitation);
    }

    /**
     * Builds a parameter with the given text, ALLOW_ALL_INVITEE and days set to 0, then saves it
     * through modifyInvitation.
     */
    public Invitation createDefaultInvitation(String pContent) throws Exception {
        ModifyInvitationParam param = new ModifyInvitationParam();
        param.setText(pContent);
        param.setPolicy(GroupInvitationPolicy.ALLOW_ALL_INVITEE);
        param.setDays(0);
        return modifyInvitation(param);
    }

    /**
     * getGid() + "" gives the same text as String.valueOf(gid) used by the other DAO calls.
     */
    public CsSession getInvitationCsSession() throws Exception {
        return GroupInvitationDaoManager.getSession(getGid() + "");
    }

    /**
     * Nothing runs until subscription, and with no scheduler set the DAO call runs on the
     * subscribing thread; its exception goes to onError.
     */
    public Observable<CsSession> getInvitationSessionObservable() {
        return Observable.create(new Observable.OnSubscribe<CsSession>() {
            @Override
            public void call(Subscriber<? super CsSession> subscriber) {
                try {
                    CsSession session = getInvitationCsSession();
                    subscriber.onNext(session);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Two groups are equal only if they have the same runtime class and gid; names and other
     * fields are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Group group = (Group) o;

        return gid == group.gid;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits; for gid = 2^32 + 5 the low word 5 XOR high word 1
        // gives 4.
        return (int) (gid ^ (gid >>> 32));
    }

    public long getRoleUpdateTime() {
        return mRoleUpdateTime;
    }

    public void setRoleUpdateTime(long pRoleUpdateTime) {
        this.mRoleUpdateTime = pRoleUpdateTime;
    }

    /**
     * Worked example: a role update three days ago gives 259,200,000 ms, above 172,800,000, so
     * true; one day ago gives false.
     */
    public boolean isRoleExpired() {
        long distance = System.currentTimeMillis() - getRoleUpdateTime();
        return distance > CHECK_ROLE_UPDATE_INTERVAL;
    }

    public int getDefaultRoleSystem() {
        return mDefaultRoleSystem;
    }


    public void setDefaultRoleSystem(int pDefaultRoleSystem) {
        this.mDefaultRoleSystem = pDefaultRoleSystem;
    }

    /**
     * Looks up the role matching this group's roleID in the local database.
     */
    public RoleInfo getMyRoleInfo() {
        return GroupRoleManager.INSTANCE.getRoleInfoByIDFromDb(GroupCore.getContext(), getGid(), getRoleID());
    }

    public int getLevelID() {
        return mLevelID;
    }

    public void setLevelID(int pLevelID) {
        mLevelID = pLevelID;
    }

    public int getLastLevelID() {
        return mLastLevelID;
    }

    public void setLastLevelID(int pLastLevelID) {
        mLastLevelID = pLastLevelID;
    }

    /**
     * Takes each node's group object and overwrites its grade, role id and message config with the
     * node's member values. A null or empty input gives an empty list.
     */
    public static List<Group> groupNodes2Groups(List<GroupNode> groupNodeList) {
        List<Group> groupList = new ArrayList<Group>();

        if (groupNodeList != null && !groupNodeList.isEmpty()) {
            for (GroupNode node : groupNodeList) {
                Group group = node.getGroup_info();
                group.grade = node.getMember_grade();
                group.setRoleID(node.getMember_role_id());
                int mobileConfig = node.getGroupMessageConfig();
                // Uses the setter so the enum field is derived from the int as well.
                group.setGroupMessageConfig(mobileConfig);

                groupList.add(group);
            }
        }

        return groupList;
    }
}
