package com.nd.sdp.im.transportlayer.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.nd.sdp.core.utils.executor.ExecutorManager;
import com.nd.sdp.im.transportlayer.Utils.CoreSharePrefUtils;
import com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.Hack;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Forwards notification actions over the bound binder. Actions that arrive while unbound are
 * queued and replayed on connect.
 */
public class NotifyServiceConnection implements ServiceConnection, ICoreLayerNotificationOperatorProxy {
	@SuppressWarnings("FieldCanBeLocal")
	private Context context;
	private boolean connected = false;
	private ICoreLayerNotificationOperator notificationOperator;
	private ExecutorService actionExecutor = ExecutorManager.getInstance().getDefaultExecutor();
	@SuppressWarnings("FieldCanBeLocal")
	private ExecutorService delayedTaskExecutor = ExecutorManager.getInstance().getNamedExecutor("notify_conn");
	private BlockingQueue<BaseNotificationAction> delayedActions
			= new LinkedBlockingQueue<>();

	public NotifyServiceConnection(Context context) {
		if (context == null) throw new IllegalArgumentException("context == null");
		this.context = context;
		// never true; only references Hack
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		Log.i("NotifyServiceConnection", "onNotifyServiceConnected");
		// The operator must be set before connected becomes true, because enqueue reads it once
		// the flag is set.
		notificationOperator = ICoreLayerNotificationOperator.Stub.asInterface(service);
		connected = true;
		// Every connect starts one more draining task on the named executor.
		delayedTaskExecutor.execute(new doActionsDelayedTask(delayedActions, notificationOperator));
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		Log.i("NotifyServiceConnection", "onNotifyServiceDisconnected");
		connected = false;
		notificationOperator = null;

		//服务停止，重定向绑定
		if (!CoreSharePrefUtils.getInstance(context).isNormalShutdown()) {
			Intent intent = AppUtils.genNotifyServiceIntent(context);
			context.bindService(intent, this, Context.BIND_AUTO_CREATE);
		}
	}

	/**
	 * 已连接时交给线程池执行，否则放入延迟队列
	 *
	 * @param action 被执行的命令
	 */
	@Override
	public void enqueue(BaseNotificationAction action) {
		// Connected actions run on the shared executor, so they can interleave with queued actions
		// that are still being drained.
		if (connected) {
			action.setNotificationOperator(notificationOperator);
			actionExecutor.execute(action);
		} else {
			delayedActions.add(action);
		}
	}

	@Override
	public void clearDelayedActions() {
		// Drops only actions not yet taken. An action already taken by the draining task still
		// runs.
		delayedActions.clear();
	}

	private static class doActionsDelayedTask implements Runnable {
		private BlockingQueue<BaseNotificationAction> actionQueue;
		private ICoreLayerNotificationOperator notificationOperator;

		doActionsDelayedTask(BlockingQueue<BaseNotificationAction> actionQueue,
		                       ICoreLayerNotificationOperator notificationOperator) {
			if (actionQueue == null) throw new IllegalArgumentException("actionsDelayed == null");
			if (notificationOperator == null) throw new IllegalArgumentException("notificationOperator == null");
			this.actionQueue = actionQueue;
			this.notificationOperator = notificationOperator;
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		@Override
		public void run() {
			try {
				// take() blocks while the queue is empty, so the task keeps its thread until it is
				// interrupted. Queued actions run one at a time, in order.
				while (!Thread.currentThread().isInterrupted()) {
					BaseNotificationAction action = actionQueue.take();
					// Uses the operator captured at connect time, even if a reconnect has since
					// supplied a new one.
					action.setNotificationOperator(notificationOperator);
					action.run();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
