/*
 * Exposes group operations through the single enum instance, and nearly every method forwards its
 * arguments unchanged to MyGroupsProxy.getInstance(). Group state, listener lists and storage
 * therefore live in the proxy, and this enum keeps no fields of its own beyond the constants. A
 * few methods add a step: the IGroup variants pass the proxy's Group through
 * GroupCreatorFactory.createGroup, getListenGroup asks ContactGroupOperator instead, and several
 * observer methods edit the proxy's listener lists directly. Most calls return values or throw,
 * while the detail, group and modification queries return rx Observables for the caller to
 * subscribe to.
 */
package nd.sdp.android.im.sdk.group;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.contact.group.ContactGroupOperator;
import nd.sdp.android.im.contact.group.model.RelatedGroup;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.reconstruct.GroupCreatorFactory;
import nd.sdp.android.im.reconstruct.interfaces.IGroup;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupPrivacy;
import nd.sdp.android.im.sdk.group.enumConst.GroupSearchType;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.group.enumConst.RelatedGroupStatus;
import nd.sdp.android.im.sdk.group.invitation.CsSession;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinOrderInfo;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinPolicyTempList;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinRequest;

import rx.Observable;

/**
 * 对MyGroupsProxy的简单封装
 */
public enum MyGroups {
	/**
	 * The sole enum constant, which getInstance returns, so every caller shares this one object.
	 */
	INSTANCE;

	/**
	 * 组名称最大长度64
	 */
	public static final int GROUP_NAME_MAX_LENGTH = 64;
	
	/**
	 * 组成员最大人数。500人
	 */
	public static final int GROUP_MEMBER_MAX_COUNT = 500;

	/**
	 * 一帧邀请成员最大人数
	 */
	public static final int INVIATE_GROUP_MEMBER_MAX_COUNT_PER_FRAME = 500;
	/**
	 * 讨论组最大人数
	 */
	public static final int DISCUSSION_MEMBER_MAX_COUNT = 30;

	MyGroups() {
		// Boolean.FALSE unboxes to false, so the print inside never executes.
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

    /**
     * 添加群被改变的回调通知
     * @param observer 添加群改变回调
     */
	public void addGroupChangedObserver(IGroupChangedObserver observer) {
		// Registration goes through the proxy's method, but removal below edits the proxy's
		// groupChangedListeners list directly, so a change to how listeners are stored must update
		// both paths.
		MyGroupsProxy.getInstance().addGroupChangedObserver(observer);
	}

	public void removeGroupChangedObserver(IGroupChangedObserver observer) {
		MyGroupsProxy.getInstance().groupChangedListeners.remove(observer);
	}

	public void addGroupMemberChangedObserver(IGroupMemberChangedObserver observer) {
		// Member-change listeners are added and removed straight on the proxy's list with no proxy
		// method in between, so duplicates and nulls are handled only as that list itself handles
		// them.
		MyGroupsProxy.getInstance().groupMemberChangedListeners.add(observer);
	}

	public void removeGroupMemberChangedObserver(
			IGroupMemberChangedObserver observer) {
		MyGroupsProxy.getInstance().groupMemberChangedListeners.remove(observer);
	}

	/**
	 * Returns the same object as INSTANCE, in the getInstance style that MyGroupsProxy also uses.
	 */
	public static MyGroups getInstance() {
		return MyGroups.INSTANCE;
	}

	/**
	 * 获取我的群组列表默认设置
	 * @return 群组列表默认设置
	 */
	public GroupPrivacy getMyGroupsPrivacy(){
		return MyGroupsProxy.getInstance().getMyGroupsPrivacy();
	}

	/**
	 * 设置我的群组列表默认设置
	 * @param groupPrivacy 群组列表默认设置
	 */
	public GroupPrivacy setMyGroupsPrivacy(GroupPrivacy groupPrivacy) throws GroupException{
		return MyGroupsProxy.getInstance().setMyGroupsPrivacy(groupPrivacy);
	}

	/**
	 * 获取群组列表
	 * @return 群组列表
	 */
	public List<Group> getGroupList() {
		return MyGroupsProxy.getInstance().getGroupList();
	}

	/**
	 * Wraps each Group from getGroupList with GroupCreatorFactory.createGroup and drops those for
	 * which the factory returns null, so the result can be shorter than the group list. For
	 * example, three groups of which the factory rejects one give a two-element list. A fresh
	 * ArrayList is built on every call and is empty when there are no groups.
	 */
	@NonNull
	public List<IGroup> getIGroupList(){
		List<Group> groups = getGroupList();
		List<IGroup> iGroups = new ArrayList<>();
		for (Group group : groups) {
			IGroup iGroup = GroupCreatorFactory.createGroup(group);

			if (iGroup != null) {
				iGroups.add(iGroup);
			}
		}

		return iGroups;
	}

	public Group getGroupByConversationId(String convid) {
		return MyGroupsProxy.getInstance().getGroupByConversationId(convid);
	}

	/**
	 * Unlike getIGroupList, the proxy result goes to the factory with no null filtering, so an
	 * unknown conversation id yields whatever createGroup returns for that input.
	 */
	public IGroup getIGroupByConversationId(String convid){
		return GroupCreatorFactory.createGroup(MyGroupsProxy.getInstance().getGroupByConversationId(convid));
	}

	/**
	 * 创建群组
	 * 
	 * @param name
	 *            群组名称
	 * @param introduction
	 *            群组简介
	 * @param groupPrivacy
	 *            加群请求策略
	 * @param uris
	 *            群组成员URI列表
	 * @param policy
	 *            消息策略
	 * @return 创建的群组
	 */
	public Group createGroup(String name, String introduction,
			GroupJoinRequestPolicy groupPrivacy,
			List<String> uris, GroupMsgPolicy policy, String pRoleTemplateID) throws Exception {
		// This overload takes a GroupJoinRequestPolicy in the parameter named groupPrivacy. The
		// overload below takes a GroupJoinPolicy strategy instead and places the message policy
		// before it, so arguments do not line up between the two.
		return MyGroupsProxy.getInstance().createGroup(name, introduction,
				groupPrivacy, uris, policy, pRoleTemplateID);
	}
	/**
	 * Builds the group with a join strategy object rather than a request policy enum, and forwards
	 * the role template id as given. Like the first overload it declares throws Exception, so
	 * callers must handle any failure the proxy raises.
	 */
	public Group createGroup(String name, String introduction,
	                         List<String> uris, GroupMsgPolicy policy, GroupJoinPolicy joinStrategy,
	                         String pRoleTemplateID
	                         ) throws Exception {
		return MyGroupsProxy.getInstance().createGroup(name, introduction,
				uris, policy, joinStrategy, pRoleTemplateID);
	}

	/**
	 * 申请加群
	 * 
	 * @param gid
	 *            群组ID
	 * @param message
	 *            申请附言
	 */
	public GroupJoinResult joinGroup(long gid, String message) throws Exception{
		return MyGroupsProxy.getInstance().joinGroup(gid, message);
	}
	
	/**
	 * 申请加入兴趣群。
	 *
	 * @param gid
	 *            群组GID
	 * @param rid
	 *            群组RID
	 */
	public void joinInterestGroup(long gid, long rid) throws Exception {
		MyGroupsProxy.getInstance().joinInterestGroup(gid, rid);
	}

	/**
	 * Same as joinGroup with a message, except the caller supplies a full JoinRequest; both return
	 * the proxy's GroupJoinResult.
	 */
	public GroupJoinResult joinGroup(long gid, JoinRequest request) throws Exception {
		return MyGroupsProxy.getInstance().joinGroup(gid, request);
	}

	/**
	 * 回复群组邀请
	 * 
	 * @param gid
	 *            群组ID
	 * @param accept
	 *            true表示同意, false表示拒绝
	 * @return 是否成功
	 */
	public boolean approveGroupInvitation(long gid, String uri,
			boolean accept) throws GroupException {
		// The uri is forwarded together with the gid and the accept flag, and the boolean comes
		// straight from the proxy.
		return MyGroupsProxy.getInstance().approveGroupInvitation(gid, uri,
				accept);
	}

	/**
	 * 解散群组
	 * 
	 * @param groupId
	 *            群组ID
	 * @return 是否成功
	 */
	public boolean dismissGroup(long groupId) throws Exception {
		return MyGroupsProxy.getInstance().dismissGroup(groupId);
	}

	/**
	 * 退出群组
	 * 
	 * @param groupId
	 *            群组ID
	 * @return 是否成功
	 */
	public boolean quitGroup(long groupId) {
		// Unlike dismissGroup, this declares no checked exception, so failure shows only through
		// the returned boolean or an unchecked exception.
		return MyGroupsProxy.getInstance().quitGroup(groupId);
	}

	/**
	 * 获得Group的详情
	 *
	 * @param gid
	 *            群ID
	 */
	public Group getListenGroup(String gid) {
		// The only single-group lookup here that bypasses MyGroupsProxy; it takes the gid as a
		// String and asks ContactGroupOperator.getListenGroup.
		return ContactGroupOperator.getListenGroup(gid);
	}

	/**
	 * 获取我的群组
	 * 
	 * @param gid
	 *            GID
	 * @return Group
	 */
	public Group getGroup(long gid) {
		// getGroup, getLocalGroupByGid and getMyGroupFromNetAndSaveLocal are three separate proxy
		// calls. The data providers in this package try getLocalGroupByGid first and fall back to
		// getGroup only when it returns null.
		return MyGroupsProxy.getInstance().getGroup(gid);
	}

	public IGroup getIGroup(long gid){
		// Hands the proxy's Group to the factory with no null check, as the other single-group
		// IGroup methods do.
		return GroupCreatorFactory.createGroup(MyGroupsProxy.getInstance().getGroup(gid));
	}

	/**
	 * 从网络获取我的群组并保存到本地
	 * 
	 * @param gid
	 *            GID
	 * @return Group
	 */
	public Group getMyGroupFromNetAndSaveLocal(long gid) throws Exception {
		return MyGroupsProxy.getInstance().getMyGroupFromNetAndSaveLocal(gid);
	}

	/**
	 * 依据组名或GID搜索组
	 * 
	 * @param type
	 *            判断是否用Gid搜索
	 * @param condition
	 *            组名或Gid搜索字符串
	 * @return List<Group>
	 */
	public List<Group> searchGroup(GroupSearchType type, String condition,
			int start, int size) throws GroupException, DbException {
		// start and size are forwarded untouched as paging values, with no range check at this
		// layer.
		return MyGroupsProxy.getInstance().searchGroup(type, condition, start,
				size);
	}



	/**
	 * 根据GID得到 本地群
	 * 
	 * @return 如果不存在 返回null
	 */
	public Group getLocalGroupByGid(long gid) {
		return MyGroupsProxy.getInstance().getLocalGroupByGid(gid);
	}


	public IGroup getLocalIGroupByGid(long gid){
		// The null that getLocalGroupByGid returns for a missing group is passed to the factory
		// unchecked.
		return GroupCreatorFactory.createGroup(MyGroupsProxy.getInstance().getLocalGroupByGid(gid));
	}
	
	/**
	 * 根据群id列表获取群列表信息
	 * 
	 * @param pGroupIds
	 *            群id列表
	 * @return 群列表
	 */
	public List<Group> getGroupsByGroupIds(List<Long> pGroupIds) {
		return MyGroupsProxy.getInstance().getGroupsByGroupIds(pGroupIds);
	}
	
	/**
	 * 获取群加群信息
	 * 
	 * @param pStart
	 *            分页起始值
	 * @param pSize
	 *            每页的大小
	 */
	public List<RelatedGroup> getRelatedGroups(int pStart, int pSize) throws DbException {
		return MyGroupsProxy.getInstance().getRelatedGroups(pStart, pSize);
	}

	/**
	 * 删除群加群 消息
	 */
	public boolean deleteRelatedGroup(long pGroupId) throws GroupException, DbException {
		return MyGroupsProxy.getInstance().deleteRelatedGroup(pGroupId);
	}

	  /**
     * 获取热门群
     * @param offset 起始位置
     * @param limit 一次返回数量
     */
    public List<Group> getHotGroup(long offset,long limit)throws GroupException{
    	// offset and limit are longs here, while getRelatedGroups and getAidRelatedGroups page
    	// with ints.
    	return MyGroupsProxy.getInstance().getHotGroup(offset, limit);
    }
    
    /**
     * 获取相关群推荐列表
     * @param offset 起始位置
     * @param limit 一次返回数量
     */
    public List<InterestGroup> getInterestGroup(long offset,long limit)throws GroupException{
    	return MyGroupsProxy.getInstance().getInterestGroup(offset, limit);
    }

	/**
	 * 群加群消息是否为空
	 */
	public boolean isRelatedGroupEmpty() {
		return MyGroupsProxy.getInstance().isRelatedGroupEmpty();
	}

	/**
	 * 获取辅群群加群信息
	 */
	public List<RelatedGroup> getAidRelatedGroups(int pStart, int pSize) throws DbException {
		return MyGroupsProxy.getInstance().getAidRelatedGroups(pStart, pSize);
	}

	/**
	 * 更新辅群群加群的状态
	 */
	public void updateAidRelatedGroupStatus(long pMessageId, RelatedGroupStatus pStatus) throws DbException {
		MyGroupsProxy.getInstance().updateAidRelatedGroupStatus(pMessageId, pStatus);
	}

    /**
     * 获取群详情
     */
    public Observable<Map<String, Object>> getDetailObservable(long groupId) {
        // This layer only returns the proxy's Observables and never subscribes to them, so the
        // caller picks the subscription and threading. getModificationObservable sends one field
        // name and its new text per call.
        return MyGroupsProxy.getInstance().getDetailObservable(groupId);
    }

    /**
     * 获取群信息简单对象
     */
    public Observable<Group> getGroupObservable(long groupId) {
        return MyGroupsProxy.getInstance().getGroupObservable(groupId);
    }
    /**
     * 修改群信息的指定字段
     */
    public Observable<Map<String, Object>> getModificationObservable(long groupId, String field, String info) {
        return MyGroupsProxy.getInstance().getModificationObservable(groupId, field, info);
    }

    /**
     * 添加群加群响应监听
     */
    public void addIRelatedGroupObserver(IRelatedGroupObserver pObserver){
		// All three related-group observer methods go through proxy methods, unlike the
		// member-observer methods above.
		MyGroupsProxy.getInstance().addIRelatedGroupObserver(pObserver);
	}

    /**
     * 移除群加群响应监听
     */
    public void removeIRelatedGroupObserver(IRelatedGroupObserver pObserver) {
		MyGroupsProxy.getInstance().removeIRelatedGroupObserver(pObserver);
	}

	/**
	 * 获取群加群响应监听
	 */
	public List<IRelatedGroupObserver> getIRelatedGroupObservers(){
		// The list is returned exactly as the proxy gives it.
		return MyGroupsProxy.getInstance().getIRelatedGroupObservers();
	}


	public void updateGroupMember(long gid) throws Exception {
		MyGroupsProxy.getInstance().updateGroupMember(gid);
	}

	/**
	 * offset and limit page the join-policy templates, and getJoinPolicyTemp then fetches one
	 * template by its id string.
	 */
	public JoinPolicyTempList getJoinPolicyTempList(int offset, int limit) throws Exception {
		return MyGroupsProxy.getInstance().getJoinPolicyTempList(offset, limit);
	}

	public GroupJoinPolicy getJoinPolicyTemp(String tempId) throws Exception {
    	return MyGroupsProxy.getInstance().getJoinPolicyTemp(tempId);
	}


	/**
	 * These three calls take the gid as a String, while most methods here take a long.
	 */
	public JoinOrderInfo createJoinOrder(String gid, String channel) throws Exception {
		return MyGroupsProxy.getInstance().createJoinOrder(gid, channel);
	}

	public void acceptInvitation(String gid) throws Exception {
		MyGroupsProxy.getInstance().acceptInvitation(gid);
	}

	public CsSession getJoinSession(String gid) throws Exception {
		return MyGroupsProxy.getInstance().getJoinSession(gid);
	}

	public List<Group> getGroupByTagDb(GroupTag groupTag) throws Exception {
		return MyGroupsProxy.getInstance().getGroupByTagDb(groupTag);
	}

	public List<Group> getAllGroupDb() throws Exception {
		return MyGroupsProxy.getInstance().getAllGroupDb();
	}

	public List<Group> getGroupsByTagNet(int offset, int limit, @Nullable GroupTag tag)  throws Exception {
		return MyGroupsProxy.getInstance().getGroupsByTagNet(offset, limit, tag);
	}

	/**
	 * Declares only GroupException and DbException, where getGroupsByTagNet declares Exception.
	 */
	public List<Group> getGroupsByTagNetSaveLocal(int offset, int limit, @Nullable GroupTag tag)
			throws GroupException, DbException {
		return MyGroupsProxy.getInstance().getGroupsByTagNetSaveLocal(offset, limit, tag);
	}

	/**
	 * Stores the given time through the proxy, with no check against earlier values at this layer.
	 */
	public void saveGroupLevelSynTime(long time){
		MyGroupsProxy.getInstance().saveGroupLevelSynTime(time);
	}
}
