/*
 * Static helpers built on the shared GroupOperator from GroupFactory. One makes sure a group is
 * stored locally, fetching it from the network and saving it if needed. The other finds the group
 * bound to a conversation, turning any failure into null. The private constructor keeps the class
 * from being instantiated.
 */
package nd.sdp.android.im.contact.group;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.sdk.group.Group;

/**
 * <ul>
 * <li>说明:</li>
 * 辅助GroupOperator完成群相关的操作封装<br>
 * </ul>
 */
public final class ContactGroupOperator {

	private ContactGroupOperator(){
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Returns true if the group is already local, or was fetched and saved; false if the network
	 * returns null or the save throws DbException.
	 */
	public static boolean checkGroupExistAndUpdate(long gid){
		GroupOperator oper = GroupFactory.getGroupOperator(GroupCore.getContext(), GroupCore.getCurrentUri());
		Group group = oper.dbGetGroupListByGid(gid);
		// A stored row whose gid differs from the requested one is treated as missing.
		if (group == null || group.getGid() != gid){
			Group mGroup = oper.getGroupFromNet(gid);
			if (mGroup!= null){
				try
				{
					oper.dbSaveGroup(mGroup);
				}
				catch (DbException e)
				{
					e.printStackTrace();
					return false;
				}
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * Returns null both when no group matches and when the lookup throws.
	 */
	public static Group getListenGroup(String conversationID)
	{
		GroupOperator oper = GroupFactory.getGroupOperator(GroupCore.getContext(), GroupCore.getCurrentUri());
		Group group = null;
		try
		{
			group = oper.getListenGroupByConversationID(conversationID);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return group;
	}

}
