package com.nd.brametra.common.sdk.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

/**
 * Toast相关工具类
 */

public final class CloudToast {

    /**
     * Once set, every later toast uses this view and ignores its text or resource argument. Pass
     * null to setView(View) to go back to text toasts.
     */
    @SuppressLint("StaticFieldLeak")
    private static View       customView;
    private static Toast      sToast;
    /**
     * Default position is bottom center. show() always applies gravity and xOffset, but it
     * recomputes yOffset.
     */
    private static int        gravity = Gravity.BOTTOM | Gravity.CENTER;
    private static int        xOffset = 0;
    private static int        yOffset = 0;
    /**
     * Bound to the main looper. The *Safe variants post here so they can be called from any
     * thread.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());

    private CloudToast() {
        /* cannot be instantiated */
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Sets the position of the toast
     *
     * @param gravity  {@link Gravity}
     * @param xOffset  X方向的偏移量，为正则向右偏移，为负则向左偏移
     * @param yOffset  Y方向的偏移量，为正则向下偏移，为负则向上偏移
     */
    public static void setGravity(int gravity, int xOffset, int yOffset) {
        CloudToast.gravity = gravity;
        CloudToast.xOffset = xOffset;
        CloudToast.yOffset = yOffset;
    }

    /**
     * Sets toast has custom layout.
     *
     * @param context A context
     * @param layoutId The layout of toast
     */
    public static void setView(Context context, @LayoutRes int layoutId) {
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        customView = inflate.inflate(layoutId, null);
    }

    /**
     * Sets toast has custom layout.
     *
     * @param layout The layout of toast
     */
    public static void setView(View layout) {
        customView = layout;
    }

    /**
     * Return the view of toast.
     * <p>when custom view is not null, return custom view.</p>
     * <p>when custom view is null and system toast is not null, return system toast's view.</p>
     * <p>otherwise null.</p>
     *
     * @return toast's view
     */
    public static View getView() {
        if (customView != null) return customView;
        if (sToast != null) return sToast.getView();
        return null;
    }

    /**
     * show short toast
     *
     * @param content CharSequence
     */
    public static void showShortSafe(final Context context, final CharSequence content) {
        // Runs later on the main thread. The context is held until the posted runnable has run.
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                show(context,content, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Show short toast
     *
     * @param resId The resource id of string resource to use.
     */
    public static void showShortSafe(final Context context, @StringRes final int resId) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                show(context,resId, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * show short toast
     *
     * @param resId The resource id of string resource to use.
     * @param args  The format arguments that will be used for substitution.
     */
    public static void showShortSafe(final Context context, @StringRes final int resId, final Object... args) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                show(context,resId, Toast.LENGTH_SHORT, args);
            }
        });
    }

    /**
     * show short toast
     *
     * @param format The format string.
     * @param args   The format arguments that will be used for substitution.
     */
    public static void showShortSafe(final Context context, final String format, final Object... args) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                show(context,format, Toast.LENGTH_SHORT, args);
            }
        });
    }

    /**
     * show long toast
     *
     * @param content CharSequence
     */
    public static void showLongSafe(final Context context, final CharSequence content) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                show(context,content, Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * show long toast
     *
     * @param resId The resource id of string resource to use.
     */
    public static void showLongSafe(final Context context, @StringRes final int resId) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                show(context,resId, Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * show long toast
     *
     * @param resId The resource id of string resource to use.
     * @param args  The format arguments that will be used for substitution.
     */
    public static void showLongSafe(final Context context, @StringRes final int resId, final Object... args) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                show(context,resId, Toast.LENGTH_LONG, args);
            }
        });
    }

    /**
     * show long toast
     *
     * @param format The format string.
     * @param args   The format arguments that will be used for substitution.
     */
    public static void showLongSafe(final Context context, final String format, final Object... args) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                show(context,format, Toast.LENGTH_LONG, args);
            }
        });
    }

    /**
     * show short toast
     *
     * @param content CharSequence
     */
    public static void showShort(Context context, CharSequence content) {
        show(context,content, Toast.LENGTH_SHORT);
    }

    /**
     * Show short toast
     *
     * @param resId The resource id of string resource to use.
     */
    public static void showShort(Context context, @StringRes int resId) {
        show(context,resId, Toast.LENGTH_SHORT);
    }

    /**
     * show short toast
     *
     * @param resId The resource id of string resource to use.
     * @param args  The format arguments that will be used for substitution.
     */
    public static void showShort(Context context, @StringRes int resId, Object... args) {
        show(context,resId, Toast.LENGTH_SHORT, args);
    }

    /**
     * show short toast
     *
     * @param format The format string.
     * @param args   The format arguments that will be used for substitution.
     */
    public static void showShort(Context context, String format, Object... args) {
        show(context,format, Toast.LENGTH_SHORT, args);
    }

    /**
     * show long toast
     *
     * @param content CharSequence
     */
    public static void showLong(Context context, CharSequence content) {
        show(context,content, Toast.LENGTH_LONG);
    }

    /**
     * show long toast
     *
     * @param resId The resource id of string resource to use.
     */
    public static void showLong(Context context, @StringRes int resId) {
        show(context,resId, Toast.LENGTH_LONG);
    }

    /**
     * show long toast
     *
     * @param resId The resource id of string resource to use.
     * @param args  The format arguments that will be used for substitution.
     */
    public static void showLong(Context context, @StringRes int resId, Object... args) {
        show(context,resId, Toast.LENGTH_LONG, args);
    }

    /**
     * show long toast
     *
     * @param format The format string.
     * @param args   The format arguments that will be used for substitution.
     */
    public static void showLong(Context context, String format, Object... args) {
        show(context,format, Toast.LENGTH_LONG, args);
    }

    /**
     * getText(...).toString() drops any styling spans in the string resource.
     */
    private static void show(Context context, @StringRes final int resId, final int duration) {
        show(context,context.getResources().getText(resId).toString(), duration);
    }

    private static void show(Context context, @StringRes final int resId, final int duration, Object... args) {
        // Formats with the default locale. If args do not match the format specifiers,
        // String.format throws on the calling thread, or on the main thread for *Safe calls.
        show(context, String.format(context.getResources().getString(resId), args), duration);
    }

    /**
     * Reached only when varargs are involved. A call such as showShort(ctx, "50%") with no args
     * resolves to the CharSequence overload, so its text is shown as is without formatting.
     */
    private static void show(Context context, final String format, final int duration, Object... args) {
        show(context,String.format(format, args), duration);
    }

    private static void show(Context context, final CharSequence content, final int duration) {
        // Cancels the current toast so rapid calls replace it instead of queueing behind it.
        cancel();
        if (customView != null) {
            // Uses the application context so the toast does not keep an Activity alive.
            sToast = new Toast(context.getApplicationContext());
            sToast.setView(customView);
            sToast.setDuration(duration);
        } else {
            sToast = Toast.makeText(context.getApplicationContext(), content, duration);
        }
        DisplayMetrics displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
        // 64dp rounded to pixels, replacing any yOffset given to setGravity. For example, density
        // 1.5 gives 96.5, cast to 96; density 2.75 gives 176.5, cast to 176.
        final int accurate = (int) (64 * displayMetrics.density + 0.5);
        yOffset = accurate;
        sToast.setGravity(gravity, xOffset, yOffset);
        sToast.show();
    }

    /**
     * Close the toast.
     */
    public static void cancel() {
        // Clearing sToast means getView() afterwards returns only the custom view, or null.
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }
}
