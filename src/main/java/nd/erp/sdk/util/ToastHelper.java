/*
 * Shows text as a short toast; Toast needs a Looper thread, normally the main thread.
 */
package nd.erp.sdk.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示辅助
 */
public class ToastHelper {

	public static void displayToastShort(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
