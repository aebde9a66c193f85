/*
 * Wraps the current user's group operations around a group operator that is asked of the factory
 * on each call, for the context and user uri currently held by GroupCore. Most write operations
 * call the server first, then update the local database, then notify the observers in the
 * copy-on-write lists, so a server failure leaves the local copy and the observers untouched.
 * Joining fetches the group's join policies, decides whether to refuse, ask for more input or send
 * the request, and saves the group locally once accepted. Detail reads and field changes are also
 * offered as Rx observables whose work runs on subscription.
 */
package nd.sdp.android.im.sdk.group;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.contact.group.http.GroupInvitationDaoManager;
import nd.sdp.android.im.contact.group.http.GroupJoinDaoManager;
import nd.sdp.android.im.contact.group.model.AidGroupDB;
import nd.sdp.android.im.contact.group.model.GroupDetail;
import nd.sdp.android.im.contact.group.model.GroupUserConf;
import nd.sdp.android.im.contact.group.model.RelatedGroup;
import nd.sdp.android.im.contact.group.model.ResultSearchGroupList;
import nd.sdp.android.im.contact.group.model.ResultUserReq;
import nd.sdp.android.im.contact.group.model.UserConfirmGroupInviteesCont;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupPrivacy;
import nd.sdp.android.im.sdk.group.enumConst.GroupSearchType;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.enumConst.RelatedGroupStatus;
import nd.sdp.android.im.sdk.group.invitation.CsSession;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinOrderInfo;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinPolicyTempList;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * The user's groups: the local copy and the group server behind it, the observers of group and
 * member changes, and joining groups under their join policies.
 */
public enum MyGroupsProxy {
    /**
     * The single instance; getInstance returns this same value.
     */
    INSTANCE;

    /**
     * Status strings compared against the server's answer in joinGroup; any other status, or none
     * under a non-allow-all policy, is read as pending approval.
     */
    private static final String STATUS_ACCEPTED = "accepted";
    private static final String STATUS_REJECTED = "rejected";

    /**
     * Copy-on-write so that observers may be added or removed while a notification loop runs, each
     * loop walking a snapshot; the fields are public, so adding to them directly skips the null
     * and duplicate check.
     */
    public final List<IGroupChangedObserver> groupChangedListeners = new CopyOnWriteArrayList<>();
    public final List<IGroupMemberChangedObserver> groupMemberChangedListeners = new CopyOnWriteArrayList<>();
    private final List<IRelatedGroupObserver> relatedGroupObservers = new CopyOnWriteArrayList<>();

    public static MyGroupsProxy getInstance() {
        return INSTANCE;
    }

    private static GroupOperator operator() {
        return GroupFactory.getGroupOperator(GroupCore.getContext(), GroupCore.getCurrentUri());
    }

    /**
     * Null and already present observers, by equals, are ignored, so each observer is told once
     * per change.
     */
    public void addGroupChangedObserver(IGroupChangedObserver observer) {
        if (observer != null && !groupChangedListeners.contains(observer)) {
            groupChangedListeners.add(observer);
        }
    }

    /**
     * The save comes first; if it throws DbException no observer hears of the group.
     */
    private void saveAndNotifyAdded(Group group) throws DbException {
        operator().dbSaveGroup(group);
        for (IGroupChangedObserver observer : groupChangedListeners) {
            observer.onAddGroup(group);
        }
    }

    /**
     * Same order as saving: a failed local delete throws before any observer is told.
     */
    private void deleteAndNotifyRemoved(long gid) throws DbException {
        operator().dbDeleteGroup(gid);
        for (IGroupChangedObserver observer : groupChangedListeners) {
            observer.onGroupRemoved(gid);
        }
    }

    /** Whether others see the user's groups; public when the server keeps no setting. */
    public GroupPrivacy getMyGroupsPrivacy() {
        // A missing configuration or a privacy value that getByValue does not map both fall back
        // to PUBLIC.
        GroupUserConf conf = operator().getGroupUserConf(GroupCore.getCurrentUri());
        GroupPrivacy privacy = conf == null ? null : GroupPrivacy.getByValue(conf.getPrivacy());
        return privacy == null ? GroupPrivacy.PUBLIC : privacy;
    }

    public GroupPrivacy setMyGroupsPrivacy(GroupPrivacy groupPrivacy) throws GroupException {
        GroupUserConf conf = new GroupUserConf();
        // A null groupPrivacy fails here before anything is sent; the method returns the argument
        // itself, not a value read back from the server.
        conf.setPrivacy(groupPrivacy.getValue());
        operator().putGroupUserConf(GroupCore.getCurrentUri(), conf);
        return groupPrivacy;
    }

    /** The user's groups kept locally. */
    public List<Group> getGroupList() {
        try {
            // Any failure reading the database gives an empty list, the same answer as having no
            // groups.
            return operator().getAllGroupDb();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public Group getGroupByConversationId(String convid) {
        return operator().dbGetGroup(convid);
    }

    private Group created(GroupDetail detail) throws DbException {
        // Only id, name and conversation id are taken from the server's detail before the group is
        // saved and observers are told.
        Group group = new Group(detail.getGid(), detail.getGname());
        group.convid = detail.getConvid();
        saveAndNotifyAdded(group);
        return group;
    }

    public Group createGroup(String name, String introduction, GroupJoinRequestPolicy policy, List<String> uris,
                             GroupMsgPolicy msgPolicy, String roleTemplateId) throws Exception {
        // Both create methods pass the member cap MyGroups.GROUP_MEMBER_MAX_COUNT and differ only
        // in how the join rule is given.
        return created(operator().createGroup(name, introduction, policy, uris, MyGroups.GROUP_MEMBER_MAX_COUNT,
                msgPolicy, roleTemplateId));
    }

    public Group createGroup(String name, String introduction, List<String> uris, GroupMsgPolicy msgPolicy,
                             GroupJoinPolicy joinStrategy, String roleTemplateId) throws Exception {
        return created(operator().createGroup(name, introduction, uris, MyGroups.GROUP_MEMBER_MAX_COUNT, msgPolicy,
                joinStrategy, roleTemplateId));
    }

    public GroupJoinResult joinGroup(long gid, String message) throws Exception {
        // The message becomes a join request whose second field is null.
        return joinGroup(gid, new JoinRequest(message, null));
    }

    public void joinInterestGroup(long gid, long rid) throws Exception {
        operator().userJoinInterestGroupReq(gid, rid);
    }

    /**
     * Joins under the group's selected policy. A group that refuses everyone refuses at once; a
     * policy that asks for something (password, answer, file, payment, a message for the admins)
     * is handed back as the next step while the request carries nothing; otherwise the request
     * goes to the server, whose state for it (accepted, rejected, else waiting for an admin) is
     * the result. A group joined is kept locally.
     */
    public GroupJoinResult joinGroup(long gid, JoinRequest request) throws Exception {
        // If fetching the policies throws ResourceException the holder stays empty; any other
        // exception propagates to the caller.
        GroupJoinPolicy policies = new GroupJoinPolicy();
        try {
            policies.setfromJoinPolicy(GroupJoinDaoManager.getJoinPolicy(String.valueOf(gid)));
        } catch (ResourceException e) {
            // a group without policies on the server lets everyone ask
        }
        IJoinPolicy policy = policies.getSelectedPolicy();
        // With no selected policy the join is treated as ALLOW_ALL, the same as a group without
        // policies.
        JoinPolicyType type = policy == null ? JoinPolicyType.ALLOW_ALL : policy.getType();
        if (type == JoinPolicyType.REFUSE_ALL) {
            return new GroupJoinResult(GroupJoinResultType.GroupJoinRejected, policy);
        }
        // A request counts as empty when it is null or its message is null or "". For example a
        // group with a non-allow-all policy and a message of "" yields NeedNextProcess, and the
        // caller is expected to call again with the message filled in.
        boolean empty = request == null || request.getMessage() == null || request.getMessage().isEmpty();
        if (type != JoinPolicyType.ALLOW_ALL && empty) {
            return new GroupJoinResult(GroupJoinResultType.NeedNextProcess, policy);
        }
        ResultUserReq answer = GroupJoinDaoManager.requestJoin(String.valueOf(gid), GroupCore.getCurrentUri(),
                request == null ? new JoinRequest(null, null) : request);
        String status = answer == null ? null : answer.getStatus();
        // Under ALLOW_ALL a missing status counts as accepted. On acceptance the group is read
        // from the server and saved, which also notifies the group observers; if that read throws,
        // the exception reaches the caller even though the server accepted the join.
        if (STATUS_ACCEPTED.equals(status) || (type == JoinPolicyType.ALLOW_ALL && status == null)) {
            getMyGroupFromNetAndSaveLocal(gid);
            return new GroupJoinResult(GroupJoinResultType.GroupJoinAccepted, policy);
        }
        if (STATUS_REJECTED.equals(status)) {
            return new GroupJoinResult(GroupJoinResultType.GroupJoinRejected, policy);
        }
        return new GroupJoinResult(GroupJoinResultType.GroupJoinPendingApprove, policy);
    }

    /** The user is out of the group: it is dropped locally and the group observers are told. */
    public void removeLocalGroup(long gid) {
        // A database failure is only printed, and the observers are then not told.
        try {
            deleteAndNotifyRemoved(gid);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public boolean approveGroupInvitation(long gid, String uri, boolean accept) throws GroupException {
        UserConfirmGroupInviteesCont confirm = new UserConfirmGroupInviteesCont();
        List<String> uris = new ArrayList<>();
        uris.add(uri);
        confirm.setUris(uris);
        // The invitee is confirmed as a list of one uri, agreement sent as 1 and refusal as 0;
        // true is returned whenever the call does not throw.
        confirm.setAgree(accept ? 1 : 0);
        operator().userConfirmGroupInvitees(gid, confirm);
        return true;
    }

    public boolean dismissGroup(long groupId) throws Exception {
        // The server dissolves the group first; if that throws, the local copy and the observers
        // are left as they were.
        operator().dissolveGroup(groupId);
        deleteAndNotifyRemoved(groupId);
        return true;
    }

    /** Leaves the group; false when the server refused or could not be reached. */
    public boolean quitGroup(long groupId) {
        try {
            // Any exception, including a local delete failing after the server already let the
            // user leave, yields false.
            operator().userQuitGroup(groupId, GroupCore.getCurrentUri());
            deleteAndNotifyRemoved(groupId);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The group, kept locally or else read from the server. */
    public Group getGroup(long gid) {
        Group group = getLocalGroupByGid(gid);
        // A group read from the server here is returned without being saved locally.
        return group != null ? group : operator().getGroupFromNet(gid);
    }

    public Group getMyGroupFromNetAndSaveLocal(long gid) throws Exception {
        Group group = operator().searchGroup(gid);
        // Nothing is saved or announced when the server returns no group.
        if (group != null) {
            saveAndNotifyAdded(group);
        }
        return group;
    }

    public List<Group> searchGroup(GroupSearchType type, String condition, int start, int size)
            throws GroupException, DbException {
        ResultSearchGroupList result = operator().userSearchGroup(type.getValue(), condition, start, size);
        // A null result or a null item list both become an empty list.
        return result == null || result.getItems() == null ? new ArrayList<Group>() : result.getItems();
    }

    public Group getLocalGroupByGid(long gid) {
        return operator().dbGetGroup(gid);
    }

    public List<Group> getGroupsByGroupIds(List<Long> groupIds) {
        List<Group> list = new ArrayList<>();
        // Results keep the order of groupIds; ids with no local group are skipped, so the list may
        // be shorter than the input.
        for (Long gid : groupIds) {
            Group group = getLocalGroupByGid(gid);
            if (group != null) {
                list.add(group);
            }
        }
        return list;
    }

    public List<RelatedGroup> getRelatedGroups(int start, int size) throws DbException {
        return operator().dbGetRelatedGroups(start, size);
    }

    public boolean deleteRelatedGroup(long groupId) throws GroupException, DbException {
        // Server first, then the local row, then every related-group observer, in that order.
        operator().deleteRelatedGroup(groupId);
        operator().dbDeleteRelatedGroup(groupId);
        for (IRelatedGroupObserver observer : relatedGroupObservers) {
            observer.onRelatedGroupChanged();
        }
        return true;
    }

    public List<Group> getHotGroup(long offset, long limit) throws GroupException {
        // The operator takes limit before offset, the reverse of this method's parameters;
        // getInterestGroup does the same.
        return operator().getHotGroupList(limit, offset);
    }

    public List<InterestGroup> getInterestGroup(long offset, long limit) throws GroupException {
        return operator().getInterestGroupList(limit, offset);
    }

    public boolean isRelatedGroupEmpty() {
        try {
            // Reads at most one row just to test for any; a database error is reported as empty.
            return operator().dbGetRelatedGroups(0, 1).isEmpty();
        } catch (DbException e) {
            return true;
        }
    }

    public List<RelatedGroup> getAidRelatedGroups(int start, int size) throws DbException {
        return operator().dbGetAidRelatedGroups(start, size);
    }

    public void updateAidRelatedGroupStatus(long messageId, RelatedGroupStatus status) throws DbException {
        // The status is recorded by inserting an aid row keyed by the message id.
        AidGroupDB aid = new AidGroupDB();
        aid.setMessageId(messageId);
        aid.setStatus(status.getValue());
        operator().dbInsertAidRelatedGroup(aid);
    }

    public Observable<Map<String, Object>> getDetailObservable(long groupId) {
        return operator().getGroupDetailObservable(groupId);
    }

    public Observable<Group> getGroupObservable(long groupId) {
        return operator().getGroupObservableFromNet(groupId);
    }

    /** Changes one field of the group on the server; the local copy takes the new name. */
    public Observable<Map<String, Object>> getModificationObservable(final long groupId, final String field,
                                                                    final String info) {
        // Nothing is sent until subscription, and each subscription repeats the change, on the
        // subscriber's thread unless a scheduler is applied.
        return Observable.create(new Observable.OnSubscribe<Map<String, Object>>() {
            @Override
            public void call(Subscriber<? super Map<String, Object>> subscriber) {
                try {
                    Map<String, Object> values = new HashMap<>();
                    values.put(field, info);
                    Map<String, Object> result = operator().modifyGroupDetail(groupId, values);
                    Group group = getLocalGroupByGid(groupId);
                    // Only a returned group name is copied into the local group, which is then
                    // saved and announced with onGroupInfoChanged; other changed fields are not
                    // written locally, and a group not held locally is left alone.
                    if (group != null && result != null && result.get(Group.GROUP_NAME) != null) {
                        group.groupName = String.valueOf(result.get(Group.GROUP_NAME));
                        operator().dbSaveGroup(group);
                        for (IGroupChangedObserver observer : groupChangedListeners) {
                            observer.onGroupInfoChanged(group);
                        }
                    }
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // A failure from the server call or the local save reaches the subscriber as
                    // onError instead of onNext.
                    subscriber.onError(e);
                }
            }
        });
    }

    public void addIRelatedGroupObserver(IRelatedGroupObserver observer) {
        if (observer != null && !relatedGroupObservers.contains(observer)) {
            relatedGroupObservers.add(observer);
        }
    }

    public void removeIRelatedGroupObserver(IRelatedGroupObserver observer) {
        relatedGroupObservers.remove(observer);
    }

    public List<IRelatedGroupObserver> getIRelatedGroupObservers() {
        // Returns the list itself, so changes made through it change who is notified.
        return relatedGroupObservers;
    }

    /** Reads all members of the group from the server into the local copy. */
    public void updateGroupMember(long gid) throws Exception {
        // Works through a Group built from the id alone, without reading or saving the local copy
        // here.
        new Group(gid).getMembersAll();
    }

    public JoinPolicyTempList getJoinPolicyTempList(int offset, int limit) throws Exception {
        return GroupJoinDaoManager.getJoinPolicyTemplates(offset, limit);
    }

    public GroupJoinPolicy getJoinPolicyTemp(String tempId) throws Exception {
        GroupJoinPolicy policy = new GroupJoinPolicy();
        // Unlike joinGroup, a failure fetching a template propagates instead of giving an empty
        // policy.
        policy.setfromJoinPolicy(GroupJoinDaoManager.getJoinPolicyTemplate(tempId));
        return policy;
    }

    public JoinOrderInfo createJoinOrder(String gid, String channel) throws Exception {
        return GroupJoinDaoManager.createOrder(gid, GroupCore.getCurrentUri(), channel);
    }

    /** Takes up the group's invitation and keeps the group joined. */
    public void acceptInvitation(String gid) throws Exception {
        GroupInvitationDaoManager.acceptInvitation(gid, GroupCore.getCurrentUri());
        // The gid must be numeric; otherwise parseLong throws after the invitation was already
        // accepted on the server.
        getMyGroupFromNetAndSaveLocal(Long.parseLong(gid));
    }

    public CsSession getJoinSession(String gid) throws Exception {
        return GroupJoinDaoManager.getSession(gid);
    }

    public List<Group> getGroupByTagDb(GroupTag groupTag) throws Exception {
        return operator().getGroupByTagDb(groupTag);
    }

    public List<Group> getAllGroupDb() throws Exception {
        return operator().getAllGroupDb();
    }

    /** A page of the user's groups on the server, of one kind when a tag is given. */
    public List<Group> getGroupsByTagNet(int offset, int limit, GroupTag tag) throws Exception {
        List<Group> list = new ArrayList<>();
        // The tag filter runs after paging, so a page can hold fewer than limit groups: with limit
        // 20 and 5 groups of another tag, 15 are returned.
        for (Group group : operator().netGetGroupList(offset, limit)) {
            if (tag == null || group.getTag() == tag.getValue()) {
                list.add(group);
            }
        }
        return list;
    }

    public List<Group> getGroupsByTagNetSaveLocal(int offset, int limit, GroupTag tag) throws GroupException, DbException {
        List<Group> list;
        // A GroupException passes through unchanged and any other exception is wrapped in one, so
        // callers see only the two declared types.
        try {
            list = getGroupsByTagNet(offset, limit, tag);
        } catch (GroupException e) {
            throw e;
        } catch (Exception e) {
            throw new GroupException(e);
        }
        // The filtered page is written locally; a DbException here is thrown after the server read
        // succeeded.
        operator().dbUpdateGroupOrSave(list);
        return list;
    }

    public void saveGroupLevelSynTime(long time) {
        operator().saveGroupLevelSynTime(time);
    }
}
