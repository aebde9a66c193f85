/*
 * Converts between density-independent pixels and physical pixels using the context's display
 * metrics: dip2px uses TypedValue.applyDimension, and px2dip divides by density.
 */
package com.nd.sdp.android.appraise.utils;

import android.content.Context;
import android.util.TypedValue;

public class BaseHelper {

	public static float dip2px(Context context, float dpValue) {
        final float fpx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources()
                .getDisplayMetrics());
		return fpx;
	}

	public static float px2dip(Context context, float pxValue) {
        final float fdp = pxValue / context.getResources().getDisplayMetrics().density;
		return fdp;
	}
}
