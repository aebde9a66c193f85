/*
 * Ties bless-message behaviour to a chat fragment's lifecycle. It keeps ChatContextHolder informed
 * of whether the chat view is in front, using resume and pause and also child views being added to
 * or removed from the window's decor view. Once the activity exists, it queues a task that loads
 * this conversation's messages on an I/O thread. Back on the main thread it scrolls to the first
 * message, shows its animation dialog and updates the flags. The single subscription is cancelled
 * before each new load and on destroy.
 */
package com.nd.module_bless_msg_plugin.sdk.msg.chat;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.extend.interfaces.IFragmentLifeCycle;
import com.nd.android.im.extend.interfaces.context.IChatContext;
import com.nd.module_bless_msg_plugin.sdk.msg.helpers.IMMsgHelper;
import com.nd.module_bless_msg_plugin.ui.widget.BlessAnimDialog;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 气泡开启对话框装饰器
 */
public class BlessChatLifeCycleImpl implements IFragmentLifeCycle<IChatContext> {
	private static final String TAG = "BlessChatLifeCycleImpl";
	/**
	 * The pending message load. It is replaced on each load and cleared on destroy.
	 */
	private Subscription subscription;
	@Override
	public void onCreate(IChatContext pContext) {
	}

	@Override
	public void onStart(IChatContext pContext) {
	}

	private void showBlessDialog(final IChatContext pContext) {
		final String conversationId = pContext.getConversationId();
		// Cancelling the previous load keeps an older result from opening a second dialog.
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
		subscription = Observable.create(new Observable.OnSubscribe<List<ISDPMessage>>() {
			@Override
			public void call(Subscriber<? super List<ISDPMessage>> subscriber) {
				List<ISDPMessage> list = IMMsgHelper.getIsdpMessages(conversationId);
				subscriber.onNext(list);
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<List<ISDPMessage>>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
					}

					@Override
					public void onNext(List<ISDPMessage> list) {
						// A null or empty result shows nothing and updates no flags.
						if (list != null && list.size() > 0) {
							ISDPMessage msg = list.get(0);
							pContext.scrollTo(msg);
							BlessAnimDialog.show(msg, false, null);
							// Passes the whole list, not only the message that was shown.
							IMMsgHelper.updateFlag(conversationId, list);
						}
					}
				});
	}

	@Override
	public void onResume(IChatContext pContext) {
		ChatContextHolder.setIsChatView(true);
	}

	@Override
	public void onPause(IChatContext pContext) {
		ChatContextHolder.setIsChatView(false);
	}

	@Override
	public void onStop(IChatContext pContext) {
	}

	@Override
	public void onFinish(IChatContext pContext) {
	}

	@Override
	public void onDestroy(IChatContext iChatContext) {
		ChatContextHolder.release();
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
			subscription = null;
		}
	}

	@Override
	public void onActivityCreated(final IChatContext pContext) {
		ChatContextHolder.setChatContext(pContext);
		//! chat被顶起，在隐藏或显示下
		final ViewGroup viewGroup = (ViewGroup) (((Activity) pContext.getContext()).getWindow().getDecorView());
		// The listener is attached 300 ms later, so hierarchy changes inside that window do not
		// change the flag.
		viewGroup.postDelayed(new Runnable() {
			@Override
			public void run() {
				viewGroup.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
					@Override
					public void onChildViewAdded(View parent, View child) {
						ChatContextHolder.setIsChatView(false);
					}

					@Override
					public void onChildViewRemoved(View parent, View child) {
						ChatContextHolder.setIsChatView(true);
					}
				});
			}
		}, 300);
		// Marked as in front right away. Pause or the delayed listener may reset this later.
		ChatContextHolder.setIsChatView(true);
		// post runs showBlessDialog on a later pass of the main loop, after onActivityCreated has
		// returned.
		viewGroup.post(new Runnable() {
			@Override
			public void run() {
				showBlessDialog(pContext);
			}
		});
	}
}
