/*
 * Multiplies dp by the display density without rounding: 10 dp at density 1.5 gives 15.0 px.
 */
package nd.erp.sdk.util;

import android.content.Context;

/**
 * 界面辅助
 */
public class BaseHelper {

	/**
	 * dp 换算成像素
	 */
	public static float dip2px(Context context, float dip) {
		return dip * context.getResources().getDisplayMetrics().density;
	}
}
