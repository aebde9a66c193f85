/*
 * Shows text toasts, with an optional left-hand icon, through one reused Toast and TextView, so a
 * new message replaces the one on screen. Every request is posted to a main-looper Handler, which
 * keeps the static toast state on the main thread and lets callers use it from any thread. On that
 * thread a ToastTask skips the message when the app is in the background or the text is empty.
 * Otherwise it schedules a cancel runnable that hides the toast after the requested delay.
 */
package com.nd.cloud.base.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

/**
 * 统一的Toast框。
 * 主要功能：<br/>
 * 1、 多次调用Toast，只保持最后一次显示<br/>
 * 2、 应用在后台时调用，不显示 <br/>
 * 
 */
public final class GlobalToast {

	/**
	 * Runs every ToastTask and the delayed cancel on the main thread, so mToast and mToastView
	 * need no locking.
	 */
	private static Handler mHandler = new Handler(Looper.getMainLooper());

	private final static int DEFAULT_DURATION = 2000;

	/**
	 * Created by the first ToastTask that gets past its checks and reused afterwards; mToastView
	 * is its content view and is set whenever mToast is.
	 */
	private static Toast mToast;
	private static TextView mToastView;


	/**
	 * 取消toast
	 */
	private static Runnable cancelToastRunnable = new Runnable() {
		{
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		@Override
		public void run() {
            // One shared instance, so removeCallbacks can drop a pending cancel before the next
            // toast.
            if (mToast != null) {
                mToast.cancel();
            }
		}
	};

	private GlobalToast() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * show toast
	 * @param text @NonNull
	 * @param duration 显示多少毫秒 0 代表默认2000毫秒
	 */
    public static void showToast(Context ctx, String text, int duration) {
        // Posting defers every check to the main thread; ctx may be null here and is only tested
        // in run.
        mHandler.post(new ToastTask(ctx, text, duration));
    }

	/**
	 * 传入文字请务必检查字符串格式化是否错误
	 */
	public static void showToast(Context ctx, int imgResId, String text, int duration) {
        mHandler.post(new ToastTask(ctx, imgResId, text, duration));
    }

	/**
	 * Resolves the string on the caller's thread; a null ctx or a non-positive resource id shows
	 * nothing.
	 */
	public static void showToast(Context ctx, int strResId, int duration) {
		if (ctx != null) {
            ctx = ctx.getApplicationContext();
            if (strResId > 0) {
                showToast(ctx, ctx.getResources().getString(strResId), duration);
            }
        }
	}

	public static void showToast(Context ctx, int imgResId, int strResId, int duration) {
        if (ctx != null) {
            ctx = ctx.getApplicationContext();
            if (strResId > 0) {
                showToast(ctx, imgResId, ctx.getResources().getString(strResId), duration);
            }
        }
    }

	static final class ToastTask implements Runnable {
		private Context ctx;
		private String text;
		private int duration;
		private int imgRes;

		ToastTask(Context ctx, String text, int duration) {
			this.ctx = ctx;
			this.text = text;
			this.duration = duration;
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		ToastTask(Context ctx, int imgRes, String text, int duration) {
			this.ctx = ctx;
			this.imgRes = imgRes;
			this.text = text;
			this.duration = duration;
		}

		@Override
		public void run() {
			if (ctx == null) {
				return;
			}
			ctx = ctx.getApplicationContext();
			// Dropping the pending cancel means a new toast restarts the countdown instead of
			// being hidden by the previous message's timer; this runs before the background and
			// empty-text checks, so even a skipped request clears it.
			mHandler.removeCallbacks(cancelToastRunnable);
			if (isBackgroundRunning(ctx)) {
				return;
			}

			if (TextUtils.isEmpty(text)) {
				return;
			}

			// Reuse path: only text and icon change, so the layout, gravity and duration stay as
			// set at creation.
			if (mToast != null) {
				mToastView.setText(text);
				// Clearing the drawable when imgRes is 0 keeps an earlier message's icon from
				// carrying over.
				if (imgRes != 0) {
					mToastView.setCompoundDrawablesWithIntrinsicBounds(imgRes, 0, 0, 0);
				} else {
					mToastView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				}
			} else {
				mToast = new Toast(ctx);
				int padding = (int) ctx.getResources().getDimension(R.dimen.co_size_activity_horizontal_margin_half);
				int drawablePadding = (int) ctx.getResources()
						.getDimension(R.dimen.co_size_activity_horizontal_margin_half);
				mToastView = new TextView(ctx);
				mToastView.setBackgroundResource(R.drawable.co_base_corners_grey_bg);
				mToastView.setPadding(padding, padding, padding, padding);
				mToastView.setCompoundDrawablePadding(drawablePadding);
				mToastView.setText(text);
				mToastView.setTextColor(Color.WHITE);
				if (imgRes != 0) {
					mToastView.setCompoundDrawablesWithIntrinsicBounds(imgRes, 0, 0, 0);
				} else {
					mToastView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				}
				mToast.setView(mToastView);
				mToast.setGravity(Gravity.CENTER, 0, 0);
				mToast.setDuration(Toast.LENGTH_SHORT);
			}
			// 默认为2000毫秒
			if (duration == 0) {
				duration = DEFAULT_DURATION;
			}
			// The cancel fires after duration milliseconds, 2000 when 0 was passed; the toast
			// itself uses Toast.LENGTH_SHORT, so the delay can shorten the display but not extend
			// it.
			mHandler.postDelayed(cancelToastRunnable, duration);
			mToast.show();
		}
	}

	/**
	 * 判断当前应用程序处于后台
	 */
	public static boolean isBackgroundRunning(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		if (null != activityManager) {
			List<ActivityManager.RunningAppProcessInfo> processList = activityManager.getRunningAppProcesses();

			for (ActivityManager.RunningAppProcessInfo process : processList) {
				// The prefix match also covers extra processes named with the package plus a
				// suffix; the first match decides.
				if (process.processName.startsWith(context.getPackageName())) {
					// Any importance other than foreground or visible counts as background.
					return (process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
							&& process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE);
				}
			}
		}
		// No ActivityManager or no matching process counts as foreground, so the toast is shown.
		return false;
	}
}
