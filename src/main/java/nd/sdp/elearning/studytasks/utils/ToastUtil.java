/*
 * Shows short toasts on the application context, from either a string resource id or text.
 */
package nd.sdp.elearning.studytasks.utils;

import android.widget.Toast;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;

/**
 * 必修任务的短提示。
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showShort(int resId) {
        Toast.makeText(AppContextUtil.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(CharSequence text) {
        Toast.makeText(AppContextUtil.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(String text) {
        // The cast picks the CharSequence overload; without it this method would call itself
        // forever.
        showShort((CharSequence) text);
    }
}
