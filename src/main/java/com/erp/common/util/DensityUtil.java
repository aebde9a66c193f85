/*
 * Converts dp values to whole pixels using the screen's display density.
 */
package com.erp.common.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtil {

	/**
	 * dp 换算成像素（四舍五入）
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds half up: 3 dp at density 1.5 is 4.5, which gives 5.
		return (int) (dpValue * scale + 0.5f);
	}
}
