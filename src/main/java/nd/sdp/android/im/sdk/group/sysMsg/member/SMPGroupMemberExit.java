/*
 * Handles the member-exit system message, in which the member named in operator leaves group gid.
 * Unlike the delete handler, the database delete runs inside the Observable on the ImComExecutor
 * background scheduler. Listeners get onGroupMemberQuit on the main thread only when the delete
 * succeeds; a failure goes to onError, where it is printed and logged.
 */
package nd.sdp.android.im.sdk.group.sysMsg.member;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.string.StringUtils;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
* @brief 离开讨论组
*/
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPGroupMemberExit extends BaseGroupSysMsgProcessor {
    /**
     * 系统消息类型名字
     */
    public static final String Command = "GRP_MB_EXIT";

    /**
     * @brief 获取系统消息类型名称
     * @see com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy#getCommand()
     */
    @Override
    public String getCommand() {
        return Command;
    }

    @Override
    public void procSelfBusiness() {

        String gid = mMessageObject.optString("gid");
        if(gid != null){
        	// The leaving member is taken from operator and passed on unchanged, even when it is
        	// empty.
        	String operator = mMessageObject.optString("operator");
        	onGroupMemberQuit(StringUtils.getLong(gid), operator);
        }
    }
    
    public void onGroupMemberQuit(final long gid, final String uri){
    	
    	Observable.create(new Observable.OnSubscribe<Void>() {
    		@Override
			public void call(Subscriber<? super Void> t) {
				// The operator is created inside call, so both the lookup and the delete run on
				// the background scheduler.
				GroupOperator oper = GroupFactory.getGroupOperator(
						GroupCore.getContext(), GroupCore.getCurrentUri());
				try {
					oper.dbDeleteGroupMember(gid, uri);
					// onNext(null) only signals that the delete finished; the Void value carries
					// nothing.
					t.onNext(null);
					t.onCompleted();
				} catch (Exception e) {
					e.printStackTrace();
					// After onError the success action never runs, so no listener is told about a
					// quit whose row could not be deleted.
					t.onError(e);
				}

				
			}
		}).subscribeOn(ImComExecutor.getInstance().getBackScheduler())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Action1<Void>() {
			@Override
			public void call(Void t) {
				for (IGroupMemberChangedObserver listener : MyGroupsProxy.getInstance().groupMemberChangedListeners) {
                	listener.onGroupMemberQuit(gid, uri);
                }
			}
		}, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                e.printStackTrace();
                GroupLogUtils.e(this.getClass().toString(),"msg:"+e.getMessage()+"cause:"+e.getCause());
            }
        });
    }
    
}
