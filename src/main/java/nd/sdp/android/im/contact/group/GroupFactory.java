/*
 * Holds process-wide group state behind static methods: one lazily created group operator, an
 * optional listener that is told when a group avatar changes, and accessors that pass service URLs
 * through from GroupDaoConfig. Avatar paths are built from the avatar service and the group id.
 * The listener must be set before removeGroupIconCache is called, or that call does nothing.
 */
package nd.sdp.android.im.contact.group;

import android.content.Context;

import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.reconstruct.GroupDaoConfig;

/**
 * <ul>
 * <li>Description: 对外提供群组数据操作实例</li>
 * </ul>
 */
public final class GroupFactory {
	private static final String GROUP_AVATAR = "/%s/%s/avatar/%s.jpg";
	private GroupFactory(){
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	/**
	 * Volatile so that the double-checked creation in getGroupOperator publishes a fully built
	 * instance to other threads.
	 */
	private static volatile GroupOperatorImpl mGroupOperator;
	private static OnGroupIconChangeListener mIconChangeListener;
	public static String getBaseUrl() {
		return GroupDaoConfig.getGroupUrl();
	}

	/**
	 * 获取群角色系统H5服务路径前缀
	 * 
	 * @return url
	 */
	public static String getRoleSystemH5BaseUrl() {
		return GroupDaoConfig.getGroupRoleSystemH5BaseUrl();
	}

	/**
	 * 获取群等级系统H5服务路径前缀
	 */
	public static String getLevelH5BaseUrl() {
		return GroupDaoConfig.getGroupLevelH5BaseUrl();
	}

	/**
	 * 获取群推荐信息服务路径前缀
     */
	public static String getRecommendBaseUrl() {
		return GroupDaoConfig.getGroupRecommendUrl();
	}
	public static GroupOperator getGroupOperator(Context context, String uri) {
		if (mGroupOperator == null) {
			synchronized (GroupFactory.class) {
				if (mGroupOperator != null) return mGroupOperator;
                // Only the context from the first successful call is used. Later calls return this
                // same instance whatever context they pass.
                mGroupOperator = new GroupOperatorImpl(context);
			}
		}
		return mGroupOperator;
	}
	
	public static String getMainGroupBaseUrl() {
		return GroupDaoConfig.getEntityGroupUrl();
	}

	/**
	 * 获取群组头像路径
	 *
	 * @param groupId 群组ID
     */
	public static String getGroupAvatarPath(String groupId) {
		// For example, service "svc" and id "42" give "/svc/42/avatar/42.jpg".
		return String.format(GROUP_AVATAR, GroupDaoConfig.getGroupAvatarService(), groupId, groupId);
	}

	/**
	 * 清理群组头像缓存
	 * @param groupId 被修改头像的群id
     */
	public static void removeGroupIconCache(String groupId) {
		//清理工作交由执行类去处理
		if (mIconChangeListener != null){
			mIconChangeListener.onGroupIconChanged(groupId);
		}
	}

	public static void setmIconChangeListener(OnGroupIconChangeListener mIconChangeListener) {
		GroupFactory.mIconChangeListener = mIconChangeListener;
	}

	public interface OnGroupIconChangeListener {
		/**
		 * 群头像发生变化
		 *
		 * @param groupId 修改头像群组id
         */
		void onGroupIconChanged(String groupId);
	}
	
}
