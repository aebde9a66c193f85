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
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Forwards notification actions over the bound binder. Every action is queued and, once connected,
 * one task runs them in the order they came, so a status queued while unbound is not overtaken.
 */
public class NotifyServiceConnection implements ServiceConnection, ICoreLayerNotificationOperatorProxy {
	@SuppressWarnings("FieldCanBeLocal")
	private Context context;
	private ICoreLayerNotificationOperator notificationOperator;
	@SuppressWarnings("FieldCanBeLocal")
	private ExecutorService delayedTaskExecutor = ExecutorManager.getInstance().getNamedExecutor("notify_conn");
	private Future<?> drainTask;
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
		notificationOperator = ICoreLayerNotificationOperator.Stub.asInterface(service);
		// Each connect starts the draining task on the named executor; a disconnect stops it.
		drainTask = delayedTaskExecutor.submit(new doActionsDelayedTask(delayedActions, notificationOperator));
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		Log.i("NotifyServiceConnection", "onNotifyServiceDisconnected");
		notificationOperator = null;
		drainTask.cancel(true);

		//服务停止，重定向绑定
		if (!CoreSharePrefUtils.getInstance(context).isNormalShutdown()) {
			Intent intent = AppUtils.genNotifyServiceIntent(context);
			context.bindService(intent, this, Context.BIND_AUTO_CREATE);
		}
	}

	/**
	 * 放入队列，由连接后的任务按顺序执行
	 *
	 * @param action 被执行的命令
	 */
	@Override
	public void enqueue(BaseNotificationAction action) {
		delayedActions.add(action);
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
					// Uses the operator captured at connect time; a reconnect starts a new task with
					// the new one.
					action.setNotificationOperator(notificationOperator);
					action.run();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
