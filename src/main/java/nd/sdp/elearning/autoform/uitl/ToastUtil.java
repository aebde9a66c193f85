/*
 * Shows short toasts through the application context from AppFactory, so callers pass no Context;
 * one overload takes a string resource id, the other plain text.
 */
package nd.sdp.elearning.autoform.uitl;

import android.widget.Toast;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * 表单的短提示。
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showShort(int resId) {
        Toast.makeText(AppFactory.instance().getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(String text) {
        Toast.makeText(AppFactory.instance().getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
