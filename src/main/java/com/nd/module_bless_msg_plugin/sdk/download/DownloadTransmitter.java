/*
 * Starts content-service downloads by dentry id and records each returned task id in one static
 * list, so that cancel can stop all of them together. When the download client asks for a token,
 * the callback copies the dentry id, token type name, path and params into a request body and
 * hands it to TokenManager. A debug path fakes a download instead. It emits ten timed progress
 * callbacks on the main thread and then a success callback.
 */
package com.nd.module_bless_msg_plugin.sdk.download;

import android.text.TextUtils;
import android.util.Log;

import com.nd.module_bless_msg_plugin.sdk.download.token.RequestTokenBody;
import com.nd.module_bless_msg_plugin.sdk.download.token.TokenManager;
import com.nd.module_bless_msg_plugin.sdk.msg.config.BlessMsgConfigConstants;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DownloadTransmitter {
	public static final String DEBUG_TASK_ID = "debug_task_id";
	private DownloadTransmitter() {}
	private static final String TAG = "DownloadTransmitter";
	/**
	 * Created on the first doDownload and reset to null by cancel. Nothing synchronizes access to
	 * it.
	 */
	private static List<String> taskIds = null;

	public static void doDownload(String dentryId, final String localPath, IDownLoadProcessListener downloadLisener) {
		Log.i(TAG, "download :: dentryId-->" + dentryId + " , localPath-->" + localPath);
		if (taskIds == null) {
			taskIds = new ArrayList<String>();
		}
		// UUID.fromString throws IllegalArgumentException for a dentryId that is not in UUID form,
		// so no task id is recorded in that case. The anonymous IGetToken passes the enum
		// constant's name as the token type.
		String taskId = CSClient.downloadById(BlessMsgConfigConstants.getCsServerName(),
				UUID.fromString(dentryId), localPath, null, 0,
				downloadLisener, new IGetToken() {
					@Override
					public TokenInfo getToken(IGetToken.TokenType type, String path,
											  String dentryId, String params) throws Exception {
						return TokenManager.getInstance().getDownloadToken(new RequestTokenBody.Builder()
								.dentryId(dentryId)
								.tokenType(type.name())
								.path(path)
								.params(params)
								.build());
					}
				}, null);
		// The returned id may be empty; cancel skips empty ids instead of calling stop with them.
		taskIds.add(taskId);
	}

	public static void cancel() {
		if (taskIds != null) {
			for (String taskId : taskIds) {
				if (!TextUtils.isEmpty(taskId)) {
					CSClient.stop(taskId);
				}
			}
			taskIds.clear();
			// Dropping the list after clearing it means the next doDownload creates a fresh one.
			taskIds = null;
		}
	}

	/**
	 * Returns DEBUG_TASK_ID at once, before any callback fires. The ticks are produced on a new
	 * thread with a 200 ms sleep each, about two seconds in all, and are delivered on the main
	 * thread. If a sleep is interrupted, that tick's onNext is skipped and the loop continues.
	 */
	public static String doDownloadDebug(final String dentryId, final String localPath
			, final IDownLoadProcessListener listener) {
		Observable.create(new Observable.OnSubscribe<Integer>() {
			@Override
			public void call(Subscriber<? super Integer> subscriber) {
				int i = 0;
				// The post-increment test runs the body 10 times with i = 1..10, so the reported
				// progress goes from 10 to 100 in steps of 10.
				while (i++ < 10) {
					try {
						Thread.sleep(200);
						subscriber.onNext(i);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.newThread()).
				observeOn(AndroidSchedulers.mainThread()).
				subscribe(new Subscriber<Integer>() {
					@Override
					public void onCompleted() {
						if (listener != null) {
							listener.onNotifySuccess(DEBUG_TASK_ID, new File("assets://birthday_anim.zip"));
						}
					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onNext(Integer integer) {
						if (listener != null) {
							// Tick 3, for example, reports 30 out of a total of 100.
							listener.onNotifyProgress(DEBUG_TASK_ID, integer * 10, 100, 200);
						}
					}
				});
		return DEBUG_TASK_ID;
	}
	/**
	 * Always returns true, whatever the task id.
	 */
	public static boolean pauseDownloadDebug(String taskId) {
		return true;
	}
}
