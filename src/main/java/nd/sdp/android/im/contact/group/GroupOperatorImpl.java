/*
 * Implements GroupOperator with two kinds of method. Network methods build a new ClientResource
 * per call, with the contact header added, and mostly turn a ResourceException into
 * GroupException; some return null, false or an empty list instead, and both createGroup overloads
 * and getListenGroupByConversationID let it through unwrapped. The db and sync-state methods read
 * and write an in-memory Store that store() picks by the current user's URI on each call, all
 * under this object's lock. Member and group-detail updates GET the current map, overlay the given
 * keys and PUT the merged result.
 */
package nd.sdp.android.im.contact.group;

import android.content.Context;
import android.net.Uri;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.contact.group.model.AidGroupDB;
import nd.sdp.android.im.contact.group.model.GroupDetail;
import nd.sdp.android.im.contact.group.model.GroupNode;
import nd.sdp.android.im.contact.group.model.GroupNotice;
import nd.sdp.android.im.contact.group.model.GroupRequest;
import nd.sdp.android.im.contact.group.model.GroupUserConf;
import nd.sdp.android.im.contact.group.model.ModelModifyGroupJoinPolicyParam;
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
import nd.sdp.android.im.contact.tool.ClientResourceTool;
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
import rx.Subscriber;

/**
 * The group operations: requests to the group server (its base URL from the IM component's
 * settings, paths under /groups) and the local copy of the user's groups, their members and
 * related groups, kept in memory for each signed-in user.
 */
public class GroupOperatorImpl implements GroupOperator {
    private final Context context;
    /**
     * One Store per user URI, created on first use; nothing here removes one.
     */
    private final Map<String, Store> stores = new HashMap<>();

    /** The local copy of one user (as the group database is per user). */
    private static final class Store {
        /**
         * Keyed by gid in insertion order, so paged reads follow the order groups were first
         * saved; saving a known gid again replaces it in place.
         */
        final Map<Long, Group> groups = new LinkedHashMap<>();
        /**
         * Maps gid to members keyed by uri; the inner map is made by dbSaveOrUpdateGroupMember on
         * a group's first member.
         */
        final Map<Long, Map<String, GroupMember>> members = new HashMap<>();
        final Map<Long, RelatedGroup> relatedGroups = new LinkedHashMap<>();
        /**
         * Keyed by message id, not gid; see dbInsertAidRelatedGroup.
         */
        final Map<Long, AidGroupDB> aidRelatedGroups = new LinkedHashMap<>();
        /**
         * Member sync revision per group; a gid never saved reads as 0.
         */
        final Map<Long, Long> memberSynRevs = new HashMap<>();
        /**
         * -1 until saved, unlike member revisions, which default to 0; the two sync times default
         * to 0.
         */
        long groupSynRev = -1;
        long groupSynTime;
        long groupLevelSynTime;
    }

    public GroupOperatorImpl(Context context) {
        this.context = context;
    }

    /** The signed-in user's local copy. */
    private synchronized Store store() {
        // Looked up on every call, so once the current URI changes, the next call reads that
        // user's copy, a new empty one the first time.
        String uri = nd.sdp.android.im.GroupCore.getCurrentUri();
        Store store = stores.get(uri);
        if (store == null) {
            store = new Store();
            stores.put(uri, store);
        }
        return store;
    }

    private static ClientResource resource(String path) {
        // Base URL plus path, e.g. group(42) adds "/groups/42"; each request gets a fresh
        // resource.
        ClientResource resource = new ClientResource(GroupFactory.getBaseUrl() + path);
        ClientResourceTool.addContactHeader(resource);
        return resource;
    }

    private static String group(long gid) {
        return "/groups/" + gid;
    }

    private static GroupException error(ResourceException e) {
        return new GroupException(e);
    }

    /**
     * Copies up to size items from start, treating a negative start as 0: a list of 5 with start 3
     * and size 10 gives items 3 and 4, and a start past the end or a size of 0 gives an empty
     * list.
     */
    private static <T> List<T> page(List<T> list, int start, int size) {
        List<T> result = new ArrayList<>();
        for (int i = Math.max(start, 0); i < list.size() && result.size() < size; i++) {
            result.add(list.get(i));
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(ClientResource resource) throws ResourceException {
        return resource.get(Map.class);
    }

    /**
     * Used for both ordinary and aid records, so readers get the same type from either map.
     */
    private static RelatedGroup toRelated(long gid, String name, int status) {
        RelatedGroup related = new RelatedGroup();
        related.setGid(gid);
        related.setGname(name);
        related.setStatus(status);
        return related;
    }

    // group cmd --------------------------------------------------------------

    @Override
    public Group searchGroup(long gid) throws GroupException {
        // Also backs getGroupFromNet and getGroupObservableFromNet, which turn the failure into
        // null or onError.
        try {
            return resource(group(gid)).get(Group.class);
        } catch (ResourceException e) {
            throw error(e);
        }
    }

    /**
     * A ResourceException from the POST is not wrapped here, so callers see it directly. A null
     * message policy is sent as 0, and join_policy is added only when a join policy is given, as
     * the policy list built by ModelModifyGroupJoinPolicyParam.
     */
    @Override
    public GroupDetail createGroup(String gname, String intro, List<String> admins, int maxMembers, GroupMsgPolicy msgPolicy,
                                   GroupJoinPolicy joinPolicy, String extraInfo) throws Exception {
        Map<String, Object> body = new HashMap<>();
        body.put("gname", gname);
        body.put("introduction", intro);
        body.put("admins", admins);
        body.put("max_members", maxMembers);
        body.put("msg_policy", msgPolicy == null ? 0 : msgPolicy.getValue());
        body.put("extra_info", extraInfo);
        if (joinPolicy != null) {
            ModelModifyGroupJoinPolicyParam param = new ModelModifyGroupJoinPolicyParam();
            param.setFromJoinStrategy(joinPolicy);
            body.put("join_policy", param.getPolicies());
        }
        return resource("/groups").post(body, GroupDetail.class);
    }

    /**
     * Same request as the other overload but with a single join_request_policy value, 0 when the
     * policy is null, and no join_policy field.
     */
    @Override
    public GroupDetail createGroup(String gname, String intro, GroupJoinRequestPolicy policy, List<String> admins, int maxMembers,
                                   GroupMsgPolicy msgPolicy, String extraInfo) throws Exception {
        Map<String, Object> body = new HashMap<>();
        body.put("gname", gname);
        body.put("introduction", intro);
        body.put("join_request_policy", policy == null ? 0 : policy.getValue());
        body.put("admins", admins);
        body.put("max_members", maxMembers);
        body.put("msg_policy", msgPolicy == null ? 0 : msgPolicy.getValue());
        body.put("extra_info", extraInfo);
        return resource("/groups").post(body, GroupDetail.class);
    }

    @Override
    public void dissolveGroup(long gid) throws GroupException {
        try {
            // The reply is read as a map and dropped; only a failure is reported.
            resource(group(gid)).delete(Map.class);
        } catch (ResourceException e) {
            throw error(e);
        }
    }

    @Override
    public ResultGroupInvite inviteGroup(long gid, String... useris) throws GroupException {
        Map<String, Object> body = new HashMap<>();
        // The varargs array goes in as the list of uris; passing none sends an empty list.
        body.put("uris", Arrays.asList(useris));
        try {
            return resource(group(gid) + "/invitees").post(body, ResultGroupInvite.class);
        } catch (ResourceException e) {
            throw error(e);
        }
    }

    @Override
    public void userConfirmGroupInvitees(long gid, UserConfirmGroupInviteesCont userConfirmCont) throws GroupException {
        try {
            resource(group(gid) + "/invitees/confirm").put(userConfirmCont, Map.class);
        } catch (ResourceException e) {
            throw error(e);
        }
    }

    @Override
    public void userQuitGroup(long gid, String uri) throws GroupException {
        try {
            resource(group(gid) + "/members/" + uri).delete(Map.class);
        } catch (ResourceException e) {
            throw error(e);
        }
    }

    @Override
    public boolean removeGroupMember(long gid, String uri) throws GroupException {
        // Removing and quitting are the same DELETE; a failure arrives as GroupException, so this
        // never returns false.
        userQuitGroup(gid, uri);
        return true;
    }

    @Override
    public ResultGetGroupMemberList getGroupMemberList(long gid, int start, int size) throws GroupException {
        try {
            // Paging is left to the server through offset and limit.
            return resource(group(gid) + "/member_list?offset=" + start + "&limit=" + size).get(ResultGetGroupMemberList.class);
        } catch (ResourceException e) {
            throw error(e);
        }
    }

    @Override
    public Map<String, Object> getGroupMemberDetail(long gid, String uri) {
        try {
            // Unlike getGroupDetail, a failed request gives null here rather than an exception.
            return map(resource(group(gid) + "/members/" + uri));
        } catch (ResourceException e) {
            return null;
        }
    }

    @Override
    public Map<String, Object> getGroupDetail(long gid) throws GroupException {
        try {
            return map(resource(group(gid)));
        } catch (ResourceException e) {
            throw error(e);
        }
    }

    @Override
    public Observable<Map<String, Object>> getGroupDetailObservable(final long gid) {
        // Each subscription sends its own request when subscribed, emits one map and completes; a
        // failure goes to onError instead.
        return Observable.create(new Observable.OnSubscribe<Map<String, Object>>() {
            @Override
            public void call(Subscriber<? super Map<String, Object>> subscriber) {
                try {
                    subscriber.onNext(getGroupDetail(gid));
                    subscriber.onCompleted();
                } catch (GroupException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public void approveGroup(String uri, long gid, PatchGroupApproveCont approveCont) throws GroupException {
        try {
            // The approval content is PUT under the requesting user's uri.
            resource(group(gid) + "/requests/" + uri).put(approveCont, Map.class);
        } catch (ResourceException e) {
            throw error(e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map<String, Object> modifyGroupDetail(long gid, Map<String, Object> param) throws GroupException {
        try {
            // Read-modify-write over two requests: with detail {gname: A, introduction: x} and
            // param {gname: B}, the PUT sends {gname: B, introduction: x}, as keys in param win.
            Map<String, Object> detail = new HashMap<>(getGroupDetail(gid));
            detail.putAll(param);
            return resource(group(gid)).put(detail, Map.class);
        } catch (ResourceException e) {
            throw error(e);
        }
    }

    /**
     * Changes one member's role through modGroupMemberInfo, so the member's other fields are sent
     * back as read.
     */
    private boolean setRole(long gid, String uri, int roleId) throws GroupException {
        Map<String, Object> body = new HashMap<>();
        body.put("role_id", roleId);
        return modGroupMemberInfo(gid, uri, body);
    }

    @Override
    public boolean addGroupAdmin(long gid, String... uris) throws GroupException {
        // One request per uri in turn; an exception stops the loop, leaving earlier uris already
        // changed.
        for (String uri : uris) {
            setRole(gid, uri, 2);
        }
        return true;
    }

    @Override
    public boolean cancelGroupAdmin(long gid, String uri) throws GroupException {
        return setRole(gid, uri, 3);
    }

    @Override
    public boolean transferGroup(long gid, String newUri) throws GroupException {
        Map<String, Object> body = new HashMap<>();
        body.put("owner", newUri);
        try {
            // A failure throws, so the result is never false.
            resource(group(gid) + "/owner").put(body, Map.class);
            return true;
        } catch (ResourceException e) {
            throw error(e);
        }
    }

    @Override
    public ResultUserReq userJoinGroupReq(long gid, String uris) throws GroupException {
        Map<String, Object> body = new HashMap<>();
        // The string is sent as is under "uri"; the interest-group variant posts to the same path
        // with "rid" instead.
        body.put("uri", uris);
        try {
            return resource(group(gid) + "/requests").post(body, ResultUserReq.class);
        } catch (ResourceException e) {
            throw error(e);
        }
    }

    @Override
    public ResultUserReq userJoinInterestGroupReq(long gid, long tgid) throws GroupException {
        Map<String, Object> body = new HashMap<>();
        body.put("rid", tgid);
        try {
            return resource(group(gid) + "/requests").post(body, ResultUserReq.class);
        } catch (ResourceException e) {
            throw error(e);
        }
    }

    @Override
    public ResultSearchGroupList userSearchGroup(int type, String keyword, int page, int limit) {
        try {
            // The keyword is URL-encoded; on failure this returns null rather than throwing.
            return resource("/groups/search?type=" + type + "&keyword=" + Uri.encode(keyword) + "&page=" + page + "&limit=" + limit)
                    .get(ResultSearchGroupList.class);
        } catch (ResourceException e) {
            return null;
        }
    }

    // notice cmd ---------------------------------------------------------------

    @Override
    public GroupNotice postGroupNotice(long gid, PostGroupNotice notice) throws GroupException {
        try {
            return resource(group(gid) + "/notices").post(notice, GroupNotice.class);
        } catch (ResourceException e) {
            throw error(e);
        }
    }

    @Override
    public GroupNotice deleteGroupNotice(long gid, long noticeId, PostGroupNotice postGroupNotice) throws GroupException {
        try {
            // The notice id in the path alone selects the notice to delete; the reply is parsed
            // into a GroupNotice.
            return resource(group(gid) + "/notices/" + noticeId).delete(GroupNotice.class);
        } catch (ResourceException e) {
            throw error(e);
        }
    }

    @Override
    public void modifyGroupNotice(long gid, long noticeId, PostGroupNotice postGroupNotice) throws GroupException {
        try {
            // The reply is parsed but not returned.
            resource(group(gid) + "/notices/" + noticeId).put(postGroupNotice, GroupNotice.class);
        } catch (ResourceException e) {
            throw error(e);
        }
    }

    @Override
    public ResultGetGroupNoticeList getGroupNoticeList(long gid, int page, int num) {
        try {
            // Null on failure, unlike the notice writes, which throw.
            return resource(group(gid) + "/notice_list?page=" + page + "&num=" + num).get(ResultGetGroupNoticeList.class);
        } catch (ResourceException e) {
            return null;
        }
    }

    @Override
    public List<GroupRequest> getGroupJoinRequestListByPage(long gid, int page, int num) {
        try {
            // All requests come in one GET and are paged here, with page counted from 0: page 2
            // and num 10 give items 20 to 29. Any failure gives an empty list.
            GroupRequest[] requests = resource(group(gid) + "/requests").get(GroupRequest[].class);
            return page(Arrays.asList(requests), page * num, num);
        } catch (ResourceException e) {
            return new ArrayList<>();
        }
    }

    // sync cmd -------------------------------------------------------------

    @Override
    public List<Group> netGetGroupList(int start, int size) throws GroupException {
        try {
            // Lists the groups of the current user's URI, read at call time; the nodes become
            // groups through Group.groupNodes2Groups.
            GroupNode[] nodes = resource("/users/" + nd.sdp.android.im.GroupCore.getCurrentUri() + "/group_list?offset="
                    + start + "&limit=" + size).get(GroupNode[].class);
            return Group.groupNodes2Groups(Arrays.asList(nodes));
        } catch (ResourceException e) {
            throw error(e);
        }
    }

    @Override
    public ResultGroupSynInfoRev getGroupSynInfoRev(String uri) throws GroupException {
        try {
            // This and getGroupSynRev GET the same group_rev path and differ only in the type the
            // reply is parsed into.
            return resource("/users/" + uri + "/group_rev").get(ResultGroupSynInfoRev.class);
        } catch (ResourceException e) {
            throw error(e);
        }
    }

    @Override
    public ResultGroupSynRev getGroupSynRev(String uri) throws GroupException {
        try {
            return resource("/users/" + uri + "/group_rev").get(ResultGroupSynRev.class);
        } catch (ResourceException e) {
            throw error(e);
        }
    }

    @Override
    public ResultGroupSyn getGroupSyn(String uri, long rev, long size) throws GroupException {
        try {
            return resource("/users/" + uri + "/group_syn?rev=" + rev + "&limit=" + size).get(ResultGroupSyn.class);
        } catch (ResourceException e) {
            throw error(e);
        }
    }

    @Override
    public ResultGroupMemberSyn getGroupMemberSyn(long gid, long rev, long size) throws GroupException {
        try {
            // The matching local revision for each group is held by saveGroupMemberSynRev and
            // getGroupMemberSynRevLocal.
            return resource(group(gid) + "/member_syn?rev=" + rev + "&limit=" + size).get(ResultGroupMemberSyn.class);
        } catch (ResourceException e) {
            throw error(e);
        }
    }

    // config cmd ----------------------------------------------------------

    @Override
    public GroupUserConf getGroupUserConf(String uri) {
        try {
            // Null on failure, while putGroupUserConf throws.
            return resource("/users/" + uri + "/conf").get(GroupUserConf.class);
        } catch (ResourceException e) {
            return null;
        }
    }

    @Override
    public void putGroupUserConf(String uri, GroupUserConf userConf) throws GroupException {
        try {
            resource("/users/" + uri + "/conf").put(userConf, GroupUserConf.class);
        } catch (ResourceException e) {
            throw error(e);
        }
    }

    @Override
    public synchronized void saveGroupSynRev(long rev) {
        // Sync revisions and times live only in this object's memory, per user.
        store().groupSynRev = rev;
    }

    @Override
    public synchronized long getGroupSynRevLocal() {
        return store().groupSynRev;
    }

    @Override
    public synchronized long getGroupSynTime() {
        return store().groupSynTime;
    }

    @Override
    public synchronized void saveGroupSynTime(long synTime) {
        store().groupSynTime = synTime;
    }

    // db cmd --------------------------------------------------------------

    @Override
    public synchronized void dbDeleteGroup(long gid) throws DbException {
        // Drops the group and its members but keeps its member sync revision.
        store().groups.remove(gid);
        store().members.remove(gid);
    }

    @Override
    public synchronized void dbModGroupName(Group group) {
        // Only replaces a group already held, swapping in the whole object; an unknown gid is
        // ignored.
        if (store().groups.containsKey(group.getGid())) {
            store().groups.put(group.getGid(), group);
        }
    }

    @Override
    public synchronized void dbUpdateGroupOrSave(List<Group> list) throws DbException {
        // Known gids are replaced in place and new ones appended, so order follows the first save.
        for (Group group : list) {
            store().groups.put(group.getGid(), group);
        }
    }

    @Override
    public synchronized void dbSaveGroup(Group group) throws DbException {
        store().groups.put(group.getGid(), group);
    }

    @Override
    public synchronized void dbSaveGroupMemberList(long gid, List<GroupMember> groupMemberList) throws DbException {
        for (GroupMember member : groupMemberList) {
            // Sets the gid on each given member before saving, so they land under this group even
            // if they carried another.
            member.setGid(gid);
            dbSaveOrUpdateGroupMember(member);
        }
    }

    @Override
    public List<Group> dbSearchGroup(String keyword, int start, int size) throws DbException {
        return dbSearchGroup(null, keyword, start, size);
    }

    @Override
    public synchronized List<Group> dbSearchGroup(GroupTag tag, String keyword, int start, int size) throws DbException {
        List<Group> found = new ArrayList<>();
        for (Group group : store().groups.values()) {
            // A null tag matches every tag and a null keyword every group. Otherwise a group
            // matches when its name contains the keyword, case-sensitively, or its gid as text
            // equals it: keyword "12" finds name "Team 12" and gid 12, but not gid 123 unless the
            // name matches.
            boolean tagged = tag == null || group.getTag() == tag.getValue();
            String name = group.getGroupName();
            if (tagged && (keyword == null || (name != null && name.contains(keyword))
                    || String.valueOf(group.getGid()).equals(keyword))) {
                found.add(group);
            }
        }
        return page(found, start, size);
    }

    @Override
    public synchronized void dbInsertRelatedGroup(RelatedGroupDB relatedGroup) throws DbException {
        // Stored as a new RelatedGroup keyed by gid, so a second insert for the same gid replaces
        // the first.
        store().relatedGroups.put(relatedGroup.getGid(), toRelated(relatedGroup.getGid(), relatedGroup.getGname(), relatedGroup.getStatus()));
    }

    @Override
    public synchronized List<RelatedGroup> dbGetRelatedGroups(int start, int size) throws DbException {
        return page(new ArrayList<>(store().relatedGroups.values()), start, size);
    }

    @Override
    public synchronized List<RelatedGroup> dbGetAidRelatedGroups(int start, int size) throws DbException {
        List<RelatedGroup> list = new ArrayList<>();
        for (AidGroupDB aid : store().aidRelatedGroups.values()) {
            // Each entry built from an aid record has a null name.
            list.add(toRelated(aid.getGid(), null, aid.getStatus()));
        }
        return page(list, start, size);
    }

    @Override
    public synchronized void dbDeleteAndInsertRelatedGroup(List<RelatedGroupDB> relatedGroupDBs, boolean isDeleteOldData)
            throws DbException {
        // Only the ordinary related groups are cleared; aid records stay.
        if (isDeleteOldData) {
            store().relatedGroups.clear();
        }
        for (RelatedGroupDB related : relatedGroupDBs) {
            dbInsertRelatedGroup(related);
        }
    }

    @Override
    public synchronized RelatedGroup dbGetAidRelatedGroup(long relateGid) throws DbException {
        // Linear scan by gid over records keyed by message id; the first match in insertion order
        // wins, and a new RelatedGroup is built each call, so edits to it don't reach the store.
        for (AidGroupDB aid : store().aidRelatedGroups.values()) {
            if (aid.getGid() == relateGid) {
                return toRelated(aid.getGid(), null, aid.getStatus());
            }
        }
        return null;
    }

    /** Keeps the request by its message id; a record without a group keeps the group it had. */
    @Override
    public synchronized void dbInsertAidRelatedGroup(AidGroupDB relatedGroup) throws DbException {
        AidGroupDB old = store().aidRelatedGroups.get(relatedGroup.getMessageId());
        // E.g. message 7 stored with gid 42, followed by a record for message 7 with gid 0, is
        // kept with gid 42; the given record itself is changed.
        if (old != null && relatedGroup.getGid() == 0) {
            relatedGroup.setGid(old.getGid());
        }
        store().aidRelatedGroups.put(relatedGroup.getMessageId(), relatedGroup);
    }

    @Override
    public synchronized RelatedGroup dbGetRelatedGroup(long relateGid) throws DbException {
        // Returns the stored object itself, so changes to it change the local copy.
        return store().relatedGroups.get(relateGid);
    }

    @Override
    public synchronized void dbDeleteRelatedGroup(long relateGid) throws DbException {
        store().relatedGroups.remove(relateGid);
    }

    @Override
    public synchronized Group dbGetGroup(long gid) {
        return store().groups.get(gid);
    }

    @Override
    public synchronized List<Group> dbGetGroupList(int start, int size) {
        // Pages a copy of the groups in first-save order.
        return page(new ArrayList<>(store().groups.values()), start, size);
    }

    @Override
    public Group dbGetGroupListByGid(long gid) {
        return dbGetGroup(gid);
    }

    @Override
    public synchronized List<GroupMember> getGroupMemberListDb(long gid, int start, int size) {
        // dbGetGroupMembers already returns a copy, which is then paged.
        return page(dbGetGroupMembers(gid), start, size);
    }

    @Override
    public synchronized List<GroupMember> dbGetGroupMembers(long gid) {
        Map<String, GroupMember> members = store().members.get(gid);
        // A new list each call, empty for a group with no stored members.
        return members == null ? new ArrayList<GroupMember>() : new ArrayList<>(members.values());
    }

    @Override
    public synchronized void dbDeleteGroupMemberList(long gid, List<Long> uidList) {
        Map<String, GroupMember> members = store().members.get(gid);
        if (members != null) {
            for (Long uid : uidList) {
                // Members are keyed by uri text, so uid 10001 removes the member stored under
                // "10001".
                members.remove(String.valueOf(uid));
            }
        }
    }

    @Override
    public synchronized void saveGroupMemberSynRev(long gid, long rev) {
        store().memberSynRevs.put(gid, rev);
    }

    @Override
    public synchronized long getGroupMemberSynRevLocal(long gid) {
        Long rev = store().memberSynRevs.get(gid);
        return rev == null ? 0 : rev;
    }

    @Override
    public synchronized void dbModGroupMessageConf(long gid, GroupMessageConfig messageConfig) {
        Group group = store().groups.get(gid);
        // Changes the stored Group object in place; an unknown gid or a null config does nothing.
        if (group != null && messageConfig != null) {
            group.setGroupMessageConfig(messageConfig.getValue());
        }
    }

    @Override
    public synchronized void dbSaveOrUpdateGroupMember(GroupMember member) throws DbException {
        Map<String, GroupMember> members = store().members.get(member.getGid());
        if (members == null) {
            // Members keep the order they were first saved in; a member with a known uri replaces
            // the old one in its place.
            members = new LinkedHashMap<>();
            store().members.put(member.getGid(), members);
        }
        members.put(member.getUri(), member);
    }

    @Override
    public void dbModGroupMember(GroupMember member) {
        try {
            dbSaveOrUpdateGroupMember(member);
        } catch (DbException e) {
            // The exception is printed and not rethrown, so callers don't learn of a failed save.
            e.printStackTrace();
        }
    }

    @Override
    public synchronized GroupMember dbGetGroupMemberByUri(long gid, String uri) {
        Map<String, GroupMember> members = store().members.get(gid);
        // Null when either the group or the member is unknown.
        return members == null ? null : members.get(uri);
    }

    @Override
    public synchronized void dbDeleteGroupMember(long gid, String uri) throws DbException {
        Map<String, GroupMember> members = store().members.get(gid);
        if (members != null) {
            members.remove(uri);
        }
    }

    @Override
    public List<RelatedGroupDB> getRelatedGroups(int type, int pageNo) throws GroupException {
        try {
            // The list is returned without being stored locally.
            return Arrays.asList(resource("/related_groups?type=" + type + "&page=" + pageNo).get(RelatedGroupDB[].class));
        } catch (ResourceException e) {
            throw error(e);
        }
    }

    @Override
    public synchronized Group dbGetGroup(String conversationNo) {
        for (Group group : store().groups.values()) {
            // Linear scan; a null conversation number finds nothing.
            if (conversationNo != null && conversationNo.equals(group.getConvid())) {
                return group;
            }
        }
        return null;
    }

    @Override
    public Group getGroupFromNet(long gid) {
        try {
            return searchGroup(gid);
        } catch (GroupException e) {
            // Null stands for any failed request.
            return null;
        }
    }

    @Override
    public Observable<Group> getGroupObservableFromNet(final long gid) {
        return Observable.create(new Observable.OnSubscribe<Group>() {
            @Override
            public void call(Subscriber<? super Group> subscriber) {
                try {
                    // As in getGroupDetailObservable: one request per subscription, with failures
                    // sent to onError.
                    subscriber.onNext(searchGroup(gid));
                    subscriber.onCompleted();
                } catch (GroupException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Group getListenGroupByConversationID(String conversationID) throws Exception {
        // Local copy first, then the server; a group fetched from the server isn't saved, and a
        // ResourceException escapes unwrapped.
        Group group = dbGetGroup(conversationID);
        if (group == null) {
            group = resource("/groups/by_conversation/" + conversationID).get(Group.class);
        }
        return group;
    }

    @Override
    public synchronized List<Group> getAllGroupDb() throws Exception {
        // A copy, so callers may change the list without touching the store.
        return new ArrayList<>(store().groups.values());
    }

    @Override
    public List<Group> getGroupByTagDb(GroupTag tag) throws Exception {
        // Integer.MAX_VALUE as the size lifts the page limit, so every group with the tag comes
        // back.
        return dbSearchGroup(tag, null, 0, Integer.MAX_VALUE);
    }

    @Override
    public synchronized void saveGroupLevelSynTime(long synTime) {
        store().groupLevelSynTime = synTime;
    }

    @Override
    public synchronized long getGroupLevelSynTime() {
        return store().groupLevelSynTime;
    }

    @Override
    public boolean netModGroupMessageConfig(long gid, String uri, GroupMessageConfig messageConfig) {
        Map<String, Object> body = new HashMap<>();
        // Only the server changes here; dbModGroupMessageConf updates the local group. A
        // GroupException gives false.
        body.put("msg_config", messageConfig.getValue());
        try {
            return modGroupMemberInfo(gid, uri, body);
        } catch (GroupException e) {
            return false;
        }
    }

    @Override
    public List<Group> getHotGroupList(long limit, long page) throws GroupException {
        try {
            return Arrays.asList(resource("/hot_groups?limit=" + limit + "&page=" + page).get(Group[].class));
        } catch (ResourceException e) {
            throw error(e);
        }
    }

    @Override
    public List<InterestGroup> getInterestGroupList(long limit, long page) throws GroupException {
        try {
            return Arrays.asList(resource("/interest_groups?limit=" + limit + "&page=" + page).get(InterestGroup[].class));
        } catch (ResourceException e) {
            throw error(e);
        }
    }

    @Override
    public void deleteRelatedGroup(long relateGid) throws GroupException {
        try {
            // Removes it on the server only; dbDeleteRelatedGroup removes the local entry.
            resource("/related_groups/" + relateGid).delete(Map.class);
        } catch (ResourceException e) {
            throw error(e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean modGroupMemberInfo(long gid, String uri, Map<String, Object> params) throws GroupException {
        try {
            Map<String, Object> member = new HashMap<>();
            // Two requests: GET the member, overlay params, PUT the merge. With current {role_id:
            // 3, nick: a} and params {role_id: 2}, the PUT sends {role_id: 2, nick: a}; a null
            // reply sends params alone.
            Map<String, Object> current = map(resource(group(gid) + "/members/" + uri));
            if (current != null) {
                member.putAll(current);
            }
            member.putAll(params);
            resource(group(gid) + "/members/" + uri).put(member, Map.class);
            return true;
        } catch (ResourceException e) {
            throw error(e);
        }
    }
}
