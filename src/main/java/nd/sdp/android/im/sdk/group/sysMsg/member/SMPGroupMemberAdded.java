/*
 * Handles the member-added system message. needStore keeps the message unless its operator, or
 * info.owner_uri when operator is empty, equals one fixed ID. procSelfBusiness collects the
 * non-empty member URIs and calls onAddGroup when the current user is among them. When has_more is
 * 1 it refreshes the whole member list and diffs the old and new local lists; otherwise it
 * refreshes just the listed URIs. Either way the resulting GroupMember list goes to each
 * member-changed listener on the main thread.
 */
package nd.sdp.android.im.sdk.group.sysMsg.member;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.ContactGroupOperator;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.sysMsg.base.BaseSMPGroupAdd;

import org.json.JSONArray;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * @brief 加人系统消息
 */
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPGroupMemberAdded extends BaseSMPGroupAdd {

	/**
	 * 系统消息类型名字
	 */
	public static final String Command = "GRP_MB_ADDED";
	
	/**
	 * @brief 获取系统消息类型名称
	 * @see com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy#getCommand()
	 */
	@Override
	public String getCommand() {
		return Command;
	}

	@Override
	public boolean needStore() {
		String operatorId = mMessageObject.optString("operator");
		//TODO announce消息中没有 operator 字段，需要走解析info字段
		if (TextUtils.isEmpty(operatorId) && mMessageObject.has("info")) {
			// Falls back to info.owner_uri only when operator is empty and an info entry is
			// present.
			operatorId = mMessageObject.optJSONObject("info").optString("owner_uri");
		}
		// Example: no usable operator or owner_uri means the message is stored, the fixed ID means
		// it is not, and any other ID means it is.
		if (TextUtils.isEmpty(operatorId) || !operatorId.equals("281474976720001")){
			return true;
		}
		return false;
	}

	@Override
	public void procSelfBusiness() {

		// optLong yields 0 when gid is missing, and that 0 is used as the group ID below.
		long gid = mMessageObject.optLong("gid");

		//获取成员列表，本人在列表中时处理入群
		JSONArray jsonArray = mMessageObject.optJSONArray("members");
		List<String> members = new ArrayList<>();
		// Empty entries are skipped; each entry equal to the current user's URI calls onAddGroup
		// before any member handling below.
		for (int i = 0; i < jsonArray.length(); i++) {
			if (!TextUtils.isEmpty(jsonArray.optString(i))) {
				members.add(jsonArray.optString(i));
				if (jsonArray.optString(i).equals(GroupCore.getCurrentUri())) {
					onAddGroup(gid);
				}
			}
		}

		// With has_more equal to 1 the collected URIs are not used; the full member list is
		// refreshed and diffed instead.
		if (mMessageObject.optInt("has_more") == 1) {	// 是否还有人数未加载
			onAddGroupMemberHasMore(gid);
		} else {
			onAddGroupMember(gid, members);
		}
	}

	/**
	 * 还有更多成员时，重新更新成员列表，并把新增的成员通知给监听者
	 * */
	private void onAddGroupMemberHasMore(long gid) {
		// Nothing happens unless checkGroupExistAndUpdate returns true for this gid.
		if (ContactGroupOperator.checkGroupExistAndUpdate(gid)) {
			Group group = MyGroupsProxy.INSTANCE.getLocalGroupByGid(gid);
			List<GroupMember> localAllGroupMemberOld;
			try {
				// A failed read counts as an empty old list, so every member found afterwards is
				// reported as new.
				localAllGroupMemberOld = group.getMembersAllFromDb();
			} catch (GroupException e) {
				e.printStackTrace();
				localAllGroupMemberOld = new ArrayList<>();
			}

			try {
				// A refresh failure is only printed, and the diff then runs against whatever the
				// database already holds.
				MyGroupsProxy.INSTANCE.updateGroupMember(gid);
			} catch (Exception e) {
				e.printStackTrace();
			}

			List<GroupMember> localAllGroupMemberNew;
			try {
				localAllGroupMemberNew = group.getMembersAllFromDb();
			} catch (GroupException e) {
				e.printStackTrace();
				localAllGroupMemberNew = new ArrayList<>();
			}

			List<GroupMember> newMembers = new ArrayList<>();
			// New members are those in the refreshed list that the old list does not contain by
			// GroupMember.equals. Example: old {a, b} and new {a, b, c} give {c}; each contains
			// call scans the whole old list.
			for (GroupMember groupMember : localAllGroupMemberNew) {
				if (!localAllGroupMemberOld.contains(groupMember)) {
					newMembers.add(groupMember);
				}
			}

			// Listeners are not called when the diff finds nobody new.
			if (!newMembers.isEmpty()) {
				onGroupMemberAdd(gid, newMembers);
			}
		}
	}


	/**
	 * Refreshes each URI into a GroupMember through reflashGroupMember on the calling thread and
	 * passes the list to onGroupMemberAdd; the filter stops an empty list, so listeners hear
	 * nothing then.
	 */
	public void onAddGroupMember(final long gid, List<String> uris){
		if (ContactGroupOperator.checkGroupExistAndUpdate(gid)) {
			final List<GroupMember> members = new ArrayList<>();
			for (String uri : uris) {
				GroupMember gm = GroupMember.reflashGroupMember(gid, uri);
				members.add(gm);
			}
			Observable.create(new Observable.OnSubscribe<List<GroupMember>>() {
				@Override
				public void call(Subscriber<? super List<GroupMember>> t) {
					t.onNext(members);
					t.onCompleted();
				}
			}).filter(new Func1<List<GroupMember>, Boolean>() {
				@Override
				public Boolean call(List<GroupMember> t) {
					return t != null && t.size() > 0;
				}
			}).subscribe(new Action1<List<GroupMember>>() {
				@Override
				public void call(List<GroupMember> t) {
					onGroupMemberAdd(gid, t);
				}
			}, new Action1<Throwable>() {
				@Override
				public void call(Throwable e) {
					e.printStackTrace();
					GroupLogUtils.e(this.getClass().toString(), "msg:" + e.getMessage() + "cause:" + e.getCause());
				}
			});
		}

	}
	private void onGroupMemberAdd(final long gid,final List<GroupMember>members){
		// Each listener is emitted on the background scheduler and called on the main thread with
		// the same gid and list; the error action only prints.
		Observable.from(MyGroupsProxy.getInstance().groupMemberChangedListeners)
				.subscribeOn(ImComExecutor.getInstance().getBackScheduler())
				.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IGroupMemberChangedObserver>() {
                    @Override
                    public void call(IGroupMemberChangedObserver iGroupMemberChangedObserver) {
						 iGroupMemberChangedObserver.onAddGroupMember(gid,members);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
	}

}
