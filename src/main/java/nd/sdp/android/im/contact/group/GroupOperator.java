/*
 * Declares one contract covering server group commands, server sync feeds, locally stored sync
 * markers and local database access. In the sync path shown, an implementation is obtained from
 * GroupFactory for a context and user URI and then driven in a fixed order. That order is: read
 * the local revision, fetch the server revision, fetch a full or paged change list, write groups
 * to the database, then store the new revision and sync time. Checked GroupException and
 * DbException mark server and database failures. A few methods return Rx Observables instead of
 * values.
 */
package nd.sdp.android.im.contact.group;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;

import java.util.List;
import java.util.Map;

import nd.sdp.android.im.contact.group.model.AidGroupDB;
import nd.sdp.android.im.contact.group.model.GroupDetail;
import nd.sdp.android.im.contact.group.model.GroupNotice;
import nd.sdp.android.im.contact.group.model.GroupRequest;
import nd.sdp.android.im.contact.group.model.GroupUserConf;
import nd.sdp.android.im.contact.group.model.PatchGroupApproveCont;
import nd.sdp.android.im.contact.group.model.PostGroupNotice;
import nd.sdp.android.im.contact.group.model.RelatedGroup;
import nd.sdp.android.im.contact.group.model.RelatedGroupDB;
import nd.sdp.android.im.contact.group.model.ResultGetGroupMemberList;
import nd.sdp.android.im.contact.group.model.ResultGetGroupNoticeList;
import nd.sdp.android.im.contact.group.model.ResultGroupInvite;
import nd.sdp.android.im.contact.group.model.ResultGroupMemberSyn;
import nd.sdp.android.im.contact.group.model.ResultGroupSyn;
import nd.sdp.android.im.contact.group.model.ResultGroupSynInfoRev;
import nd.sdp.android.im.contact.group.model.ResultGroupSynRev;
import nd.sdp.android.im.contact.group.model.ResultSearchGroupList;
import nd.sdp.android.im.contact.group.model.ResultUserReq;
import nd.sdp.android.im.contact.group.model.UserConfirmGroupInviteesCont;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.InterestGroup;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMessageConfig;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinPolicy;

import rx.Observable;

/**
 * Remote calls and local storage sit on the same object, so one instance can carry a whole sync
 * run from the server revision to the database writes.
 */
public interface GroupOperator {
    // group cmd --------------------------------------------------------------
    public Group searchGroup(long gid) throws GroupException;

    /**
     * The two createGroup overloads differ in the join policy type and in where it sits in the
     * parameter list. Both declare plain Exception.
     */
    public GroupDetail createGroup(String gname, String intro, List<String> admins, int maxMembers, GroupMsgPolicy msgPolicy, GroupJoinPolicy joinPolicy, String extraInfo) throws Exception;

    public GroupDetail createGroup(String gname, String intro, GroupJoinRequestPolicy policy, List<String> admins, int maxMembers, GroupMsgPolicy msgPolicy, String extraInfo) throws Exception;

    public void dissolveGroup(long gid) throws GroupException;

    /**
     * The varargs let one call invite one or more users.
     */
    public ResultGroupInvite inviteGroup(long gid, String... useris) throws GroupException;

    public void userConfirmGroupInvitees(long gid, UserConfirmGroupInviteesCont userConfirmCont) throws GroupException;

    public void userQuitGroup(long gid, String uri) throws GroupException;

    public boolean removeGroupMember(long gid, String uri) throws GroupException;

    /**
     * Paged by start offset and size.
     */
    public ResultGetGroupMemberList getGroupMemberList(long gid, int start, int size) throws GroupException;

    public Map<String, Object> getGroupMemberDetail(long gid, String uri);

    public Map<String, Object> getGroupDetail(long gid) throws GroupException;

    /**
     * Observable form of getGroupDetail; it declares no checked exception.
     */
    public Observable<Map<String, Object>> getGroupDetailObservable(long gid);

    public void approveGroup(String uri, long gid, PatchGroupApproveCont approveCont) throws GroupException;

    public Map<String, Object> modifyGroupDetail(long gid, Map<String, Object> param) throws GroupException;

    public boolean addGroupAdmin(long gid, String... uris) throws GroupException;

    public boolean cancelGroupAdmin(long gid, String uri) throws GroupException;

    public boolean transferGroup(long gid, String newUri) throws GroupException;

    public ResultUserReq userJoinGroupReq(long gid, String uris) throws GroupException;

    public ResultUserReq userJoinInterestGroupReq(long gid, long tgid) throws GroupException;

    /**
     * Declares no checked exception, unlike most remote commands here.
     */
    public ResultSearchGroupList userSearchGroup(int type, String keyword, int page, int limit);

    // notice cmd ---------------------------------------------------------------
    public GroupNotice postGroupNotice(long gid, PostGroupNotice notice) throws GroupException;

    public GroupNotice deleteGroupNotice(long gid, long noticeId, PostGroupNotice postGroupNotice) throws GroupException;

    public void modifyGroupNotice(long gid, long noticeId, PostGroupNotice postGroupNotice) throws GroupException;

    // 获取群公告列表
    public ResultGetGroupNoticeList getGroupNoticeList(long gid, int page, int num);

    // 获取申请加群列表
    public List<GroupRequest> getGroupJoinRequestListByPage(long gid, int page, int num);

    // sync cmd -------------------------------------------------------------
    public List<Group> netGetGroupList(int start, int size) throws GroupException;

    public ResultGroupSynInfoRev getGroupSynInfoRev(String uri) throws GroupException;

    /**
     * The sync path reads groupRev from the result and stores it through saveGroupSynRev once the
     * local data is updated.
     */
    public ResultGroupSynRev getGroupSynRev(String uri) throws GroupException;

    /**
     * Returns change records after rev, at most size per call (the sync path passes 50). Each
     * record carries an action and its own rev, and the result has an end flag the caller compares
     * with 1.
     */
    public ResultGroupSyn getGroupSyn(String uri, long rev, long size) throws GroupException;

    public ResultGroupMemberSyn getGroupMemberSyn(long gid, long rev, long size) throws GroupException;

    // config cmd ----------------------------------------------------------
    public GroupUserConf getGroupUserConf(String uri);

    public void putGroupUserConf(String uri, GroupUserConf userConf) throws GroupException;

    /**
     * Written after every sync pass that gets past fetching, whichever path ran.
     */
    public void saveGroupSynRev(long rev);

    /**
     * The sync path reads -1 as no stored revision and then does a full refresh.
     */
    public long getGroupSynRevLocal();

    /**
     * Compared in milliseconds with System.currentTimeMillis; a gap over 90 days forces a full
     * refresh.
     */
    public long getGroupSynTime();

    public void saveGroupSynTime(long synTime);

    // db cmd --------------------------------------------------------------
    public void dbDeleteGroup(long gid) throws DbException;

    public void dbModGroupName(Group group);

    public void dbUpdateGroupOrSave(List<Group> groups) throws DbException;

    /**
     * Used for both added and modified change records, so it must accept a gid that is already
     * stored.
     */
    public void dbSaveGroup(Group group) throws DbException;

    // save member info to db
    public void dbSaveGroupMemberList(long gid, List<GroupMember> groupMemberList) throws DbException;

    public List<Group> dbSearchGroup(String keyword, int start, int size)
            throws DbException;

    public List<Group> dbSearchGroup(GroupTag tag, String keyword, int start, int size)
            throws DbException;

    public void dbInsertRelatedGroup(RelatedGroupDB relatedGroup) throws DbException;

    public List<RelatedGroup> dbGetRelatedGroups(int start, int size) throws DbException;

    public List<RelatedGroup> dbGetAidRelatedGroups(int start, int size) throws DbException;

    public void dbDeleteAndInsertRelatedGroup(List<RelatedGroupDB> relatedGroupDBs, boolean isDeleteOldData)
            throws DbException;

    public RelatedGroup dbGetAidRelatedGroup(long relateGid) throws DbException;

    public void dbInsertAidRelatedGroup(AidGroupDB relatedGroup) throws DbException;

    public RelatedGroup dbGetRelatedGroup(long relateGid) throws DbException;

    public void dbDeleteRelatedGroup(long relateGid) throws DbException;

    /**
     * May return null; the sync path checks this before copying role fields from the stored group.
     */
    public Group dbGetGroup(long gid);

    /**
     * Paged by offset and size. The caller treats a null result, or fewer rows than size, as the
     * last page.
     */
    public List<Group> dbGetGroupList(int start, int size);

    public Group dbGetGroupListByGid(long gid);

    public List<GroupMember> getGroupMemberListDb(long gid, int start, int size);

    public List<GroupMember> dbGetGroupMembers(long gid);

    public void dbDeleteGroupMemberList(long gid, List<Long> uidList);

    /**
     * The sync path writes -1 here when a group is deleted.
     */
    public void saveGroupMemberSynRev(long gid, long rev);

    public long getGroupMemberSynRevLocal(long gid);

    public void dbModGroupMessageConf(long gid, GroupMessageConfig messageConfig);

    public void dbSaveOrUpdateGroupMember(GroupMember member) throws DbException;

    public void dbModGroupMember(GroupMember member);

    public GroupMember dbGetGroupMemberByUri(long gid, String uri);

    public void dbDeleteGroupMember(long gid, String uri) throws DbException;

    public List<RelatedGroupDB> getRelatedGroups(int type, int pageNo) throws GroupException;

    /**
     * Overload that looks the group up by conversation number instead of gid.
     */
    public Group dbGetGroup(String conversationNo);

    public Group getGroupFromNet(long gid);

    public Observable<Group> getGroupObservableFromNet(long gid);

    public Group getListenGroupByConversationID(String conversationID) throws Exception;

    public List<Group> getAllGroupDb() throws Exception;
    public List<Group> getGroupByTagDb(GroupTag tag) throws Exception;

    public void saveGroupLevelSynTime(long synTime);

    public long getGroupLevelSynTime();

    public boolean netModGroupMessageConfig(long gid, String uri, GroupMessageConfig messageConfig);

    /**
     * Takes limit before page, the reverse of userSearchGroup's page-then-limit order.
     */
    public List<Group> getHotGroupList(long limit,long page) throws GroupException;

    /**
     * Same limit-then-page order as getHotGroupList.
     */
    public List<InterestGroup> getInterestGroupList(long limit, long page) throws GroupException;

    public void deleteRelatedGroup(long relateGid) throws GroupException;

    public boolean modGroupMemberInfo(long gid, String uri, Map<String, Object> params) throws GroupException;

}
