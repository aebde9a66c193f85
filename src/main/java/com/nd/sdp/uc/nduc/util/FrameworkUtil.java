/*
 * Returns the app's accept-language value by delegating to ClientResourceUtils, so module code
 * reads it through one call.
 */
package com.nd.sdp.uc.nduc.util;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ClientResourceUtils;

public final class FrameworkUtil {

	private FrameworkUtil() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public static String getAppLanguage() {
		return ClientResourceUtils.getAppMafAcceptLanguage();
	}
}
