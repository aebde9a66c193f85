/*
 * Handles the member-removed group system message. It reads the gid and the removed member uris
 * from the message JSON and deletes each member from the local group database. It then reports the
 * uris that were deleted to every member-change observer on the main thread. needStore decides
 * whether the message is kept, using the operator id from the message or, when that is empty, the
 * owner uri from the info object.
 */
package nd.sdp.android.im.sdk.group.sysMsg.member;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.string.StringUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;
import nd.sdp.android.im.sdk.group.sysMsg.SysMsgJsonHelper;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * @brief 减人系统消息
 */
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPGroupMemberDeleted extends BaseGroupSysMsgProcessor {

	/**
	 * 系统消息类型名字
	 */
	public static final String Command = "GRP_MB_DELETED";
	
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
			// The message has no operator value here, so the owner_uri inside info stands in for
			// it.
			operatorId = mMessageObject.optJSONObject("info").optString("owner_uri");
		}
		// The message is stored when no operator id was found or the id differs from this fixed
		// value; only an exact match returns false.
		if (TextUtils.isEmpty(operatorId) || !operatorId.equals("281474976720001")){
			return true;
		}
		return false;
	}

	@Override
	public void procSelfBusiness() {
		
		String gid = mMessageObject.optString("gid");
		if(gid != null){
			List<String> ids = SysMsgJsonHelper.getUidsFromJson(mMessageObject);
			// StringUtils.getLong turns the gid text into the long that the delete calls and the
			// listeners receive.
			onRemoveGroupMember(StringUtils.getLong(gid), ids);
			
		}
	}
	
	public void onRemoveGroupMember(final long gid, List<String> uris){
		GroupOperator oper = GroupFactory.getGroupOperator(GroupCore.getContext(), GroupCore.getCurrentUri());		
		final List<String> data = new ArrayList<>();
		for(String uri:uris){
			try {
				// A DbException for one uri is printed, and the loop moves on to the next uri
				// instead of aborting.
				oper.dbDeleteGroupMember(gid, uri);
			} catch (DbException e) {
				e.printStackTrace();
				continue;
			}
			// The uri is reported as removed only if its DB delete succeeded.
			data.add(uri);
		}
		
		// The collected list is emitted once on the background scheduler and handed to the
		// listeners on the Android main thread.
		Observable
		.create(new Observable.OnSubscribe<List<String>>() {
			@Override
			public void call(Subscriber<? super List<String>> t) {
				t.onNext(data);
				t.onCompleted();
			}
		})
		.subscribeOn(ImComExecutor.getInstance().getBackScheduler())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Action1<List<String>>() {

			@Override
			public void call(List<String> data) {
				// Each listener receives the same gid and list, which is empty when every delete
				// failed or no uris were found.
				for (IGroupMemberChangedObserver listener : MyGroupsProxy.getInstance().groupMemberChangedListeners) {
					listener.onRemoveGroupMember(gid, data);
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable e) {
				e.printStackTrace();
			}
		});
	}

}
