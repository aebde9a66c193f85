/*
 * Keeps the transport layer's service running and hands bound clients a binder for core-layer
 * operations. onCreate builds the shared components first, then registers a connectivity and
 * user-present receiver, goes foreground on older SDKs, schedules job 1002 after an abnormal
 * shutdown, sets up the notification channel and starts the killed-process check. The receiver
 * reads transportManager and loginInfoProvider, so it depends on that order. onDestroy reads the
 * same stored shutdown flag: on a normal shutdown it cancels all jobs, otherwise it starts the
 * service again at once.
 */
package com.nd.sdp.im.transportlayer.core;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.nd.sdp.android.im_adapter.service.ServiceCompat;
import com.nd.sdp.im.transportlayer.ITransportLayerManager;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.CoreSharePrefUtils;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.IMLoggerStrategyImp;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.Utils.TransportNetWorkUtils;
import com.nd.sdp.im.transportlayer.aidl.instream.ICoreLayerOperator;
import com.nd.sdp.im.transportlayer.detectBekilled.DetectBekilledManager;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.im.transportlayer.enumConst.IMNetwokType;
import com.nd.sdp.im.transportlayer.innnerManager.DefaultNotificationOperator;
import com.nd.sdp.im.transportlayer.innnerManager.ILoginInfoProvider;
import com.nd.sdp.im.transportlayer.innnerManager.TransportLayerInnerFactory;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;

public class CoreService extends Service {
	private static final String TAG = "TPL-CoreService";
	/**
	 * Shared by CoreService and InnerService, so both call startForeground with the same
	 * notification ID.
	 */
	private static final int KEEP_ALIVE_NOTIFICATION_ID = 666;
	/**
	 * Created once in onCreate; every client that binds gets this same instance, and it is null
	 * until onCreate has run.
	 */
	private ICoreLayerOperator.Stub binder;
	private ITransportLayerManager transportManager;

	private ILoginInfoProvider loginInfoProvider;
	/**
	 * Built when the service object is built and never reassigned here, so onDestroy always has a
	 * receiver to unregister.
	 */
	private BroadcastReceiver connectivityReceiver = new CoreServiceBroadcastReceiver();
	private CoreSharePrefUtils sharePrefUtils;

	public CoreService() {
		// never true; only references Hack
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * 绑定CoreService
	 */
	public static void bind(Context context, ServiceConnection mConnection) {
		// A null context or connection makes this a no-op; an exception from bindService is logged
		// and not rethrown, so the caller gets no result either way.
		if (context != null && mConnection != null) {
			Intent intent = new Intent(context, CoreService.class);
			try {
				context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
			} catch (Exception e) {
				e.printStackTrace();
				Logger.e(TAG, e.getMessage());
			}
		}
	}

	/**
	 * 解除绑定CoreService
	 *
	 * @param context
	 * @param mConnection
	 */
	public static void unBind(Context context, ServiceConnection mConnection) {
		if (context != null && mConnection != null) {
			context.unbindService(mConnection);
		}
	}

	public static void stop(Context context) {
		if (context != null) {
			Intent intent = new Intent(context, CoreService.class);
			context.stopService(intent);
		}
	}

	public static void start(Context context){
		if(context!=null){
			Intent intent = new Intent(context, CoreService.class);
			try {
				// If startService throws, for example when the platform refuses a start from the
				// background, the same intent goes to ServiceCompat.startService; an exception
				// there reaches the caller.
				context.startService(intent);
			} catch (Exception e) {
				ServiceCompat.startService(context, intent);
			}
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		IMLogger.setStrategy(new IMLoggerStrategyImp(getApplicationContext()));
		Log.i(TAG, "onCreate");

		// Must come before the receiver and the job check: the receiver dereferences
		// transportManager and loginInfoProvider, and scheduleJobIfAbnormal reads sharePrefUtils.
		initComponents();
		registerConnectivityReceiver();

		startForegroundIfSupported();
		scheduleJobIfAbnormal();
		setupNotificationChannel2();

		//被杀检测
		DetectBekilledManager.getInstance(this).startCheckAlive();
	}

	/**
	 * 初始子模块
	 */
	private void initComponents() {
		binder = new CoreLayerOperatorBinder(this);
		sharePrefUtils = CoreSharePrefUtils.getInstance(this);
		loginInfoProvider = TransportLayerInnerFactory.getInstance().getLoginInfoProvider();
		transportManager = TransportLayerFactory.getInstance().getTransportManager();
		CrashHandler.getInstance().init(); //崩溃拦截器
	}

	/**
	 * 注册网络变化监听广播
	 */
	private void registerConnectivityReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		intentFilter.addAction(Intent.ACTION_USER_PRESENT);
		// Null permission and null handler: any sender may deliver these broadcasts, and onReceive
		// runs on the main thread.
		registerReceiver(connectivityReceiver, intentFilter, null, null);
	}

	/**
	 * SDK版本低于25时以前台服务运行
	 */
	private void startForegroundIfSupported() {
		// Example: SDK 28 only logs; SDK 21 goes foreground, starts InnerService now and again
		// 2000 ms later; SDK 16 only goes foreground.
		if (Build.VERSION.SDK_INT >= 25) {
			Log.i(TAG, "Not Set Service Foreground in " + Build.VERSION.SDK_INT);
		} else if (Build.VERSION.SDK_INT >= 18) {
			startForeground(KEEP_ALIVE_NOTIFICATION_ID, new Notification());
			InnerService.actionStart(this);
			startInnerServiceDelayed();
		} else {
			startForeground(KEEP_ALIVE_NOTIFICATION_ID, new Notification());
		}
	}

	/**
	 * 创建2000ms的定时器，延迟执行InnerService.actionStart(CoreService.this)
	 */
	private void startInnerServiceDelayed() {
		Log.i(TAG, "startDelayedInnerService");
		// A Handler built without a Looper uses the calling thread's looper; onCreate runs on the
		// main thread, so the delayed start runs there.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void run() {
				InnerService.actionStart(CoreService.this);
			}
		}, 2000);
	}

	/**
	 * 根据sp文件中isNormalShutdown的值选择是否使用JobScheduler
	 */
	private void scheduleJobIfAbnormal() {
		// The flag comes from CoreSharePrefUtils; false means the last run did not end normally,
		// and only then is job ID 1002 handed to JobSchedulerOperator.
		boolean isNormalShutdown = sharePrefUtils.isNormalShutdown();
		Log.i(TAG, "onCreate normalShutdown:" + isNormalShutdown);
		if (!isNormalShutdown) {
			Log.i(TAG, "onCreate start JobScheduler");
			JobSchedulerOperator.scheduleJob(this, 1002);
		} else {
			Log.i(TAG, "onCreate start not start Schedule ");
		}
	}


	private void setupNotificationChannel2() {
		// The cast expects the factory to return a DefaultNotificationOperator; any other
		// implementation throws ClassCastException here and onCreate stops before the
		// killed-process check.
		DefaultNotificationOperator notificationOperator = (DefaultNotificationOperator) TransportLayerFactory
				.getInstance().getNotificationOperator();
		notificationOperator.setupNotificationChannel();
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.i(TAG, "onBind");

		return binder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Log.i(TAG, "onUnbind");
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		//解绑广播
		unregisterConnectivityReceier();

		boolean normalShutdown = sharePrefUtils.isNormalShutdown();
		Log.i(TAG, "onDestroy:" + normalShutdown);
		// Example: flag true cancels all jobs and lets the service stay stopped; flag false calls
		// start(this), which asks for a new instance right away.
		if (normalShutdown) {
			JobSchedulerOperator.cancelAllJob(this);
		} else {
			start(this);
		}
	}

	private void unregisterConnectivityReceier() {
		if (connectivityReceiver != null) {
			unregisterReceiver(connectivityReceiver);
		}
	}

	/**
	 * Started only on SDK 18 to 24; each start puts it in the foreground with the shared
	 * notification ID and then stops it.
	 */
	public static class InnerService extends Service {

		public InnerService() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		public static void actionStart(Context context) {
			Intent intent = new Intent(context, InnerService.class);
			try {
				// A failed start is logged as a warning and not rethrown, so CoreService.onCreate
				// goes on.
				context.startService(intent);
			} catch (Exception e) {
				e.printStackTrace();
				IMLogger.w(InnerService.class, "actionStart fail msg=" + e.getMessage());
			}
		}

		@Override
		public int onStartCommand(Intent intent, int flags, int startId) {
			startForeground(KEEP_ALIVE_NOTIFICATION_ID, new Notification());
			stopSelf();
			return super.onStartCommand(intent, flags, startId);
		}

		@Override
		public IBinder onBind(Intent intent) {
			// Not meant to be bound; any bind request throws.
			throw new UnsupportedOperationException("Not yet implemented");
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
		}
	}

	/**
	 * 用于动态获取设备状态改变时发来的广播
	 * 如果android系统断网或网络切换时会有广播发出
	 * 网络比较稳定的情况下没有调用
	 */
	private class CoreServiceBroadcastReceiver extends BroadcastReceiver {

		private CoreServiceBroadcastReceiver() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (context == null || intent == null) {
				return;
			}

			String action = intent.getAction();
			Log.d(TAG, "CoreServiceBroadcastReceiver receive action " + action);

			// Both actions go through the same network check.
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)
					|| Intent.ACTION_USER_PRESENT.equalsIgnoreCase(action)) {    //网络断开或者网络切换时发送通知
				//网络检测后回去网络状态
				IMNetwokType netWorkType = TransportNetWorkUtils.getCurrentNetworkType(context);

				// Example: a connectivity broadcast with no network while connected stops IM; with
				// status Disconnected, no network only uploads a warning, and a network with a
				// user ID above 0 asks the notification operator to restart IM.
				if ((netWorkType == null && action.equals(ConnectivityManager.CONNECTIVITY_ACTION))
						&& transportManager.isConnected()) {    //login数据通道断网
					transportManager.stopIM();
				} else if (transportManager.getConnectionStatus() == IMConnectionLayerStatus.Disconnected) { //网络发生变化时唤醒通道
					if (netWorkType == null) {
						TransportLogUtils.UploadLogW(TAG,
								"network not available");
					} else if (loginInfoProvider.getUserID() > 0) {
						TransportLayerFactory.getInstance()
								.getNotificationOperator().onNeedRestartIM();
					}
				}
			}
		}
	}
}
