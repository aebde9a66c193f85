/*
 * Converts exceptions into the interceptor package's InterruptedException. When the source is an
 * NdUcSdkException, its error code and message are kept. The Exception overload checks the runtime
 * type and routes SDK exceptions to the typed overload, so callers holding a plain Exception still
 * get the code carried over.
 */
package com.nd.sdp.uc.nduc.util;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.interceptor.InterruptedException;
import com.nd.uc.account.NdUcSdkException;

public final class ExceptionUtil {

	private ExceptionUtil() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public static InterruptedException newInterruptedException(Exception e) {
		if (e instanceof NdUcSdkException) {
			return newInterruptedException((NdUcSdkException) e);
		}
		return new InterruptedException(e);
	}

	/**
	 * A null argument yields an InterruptedException built with no code, message or cause.
	 */
	public static InterruptedException newInterruptedException(NdUcSdkException e) {
		if (e == null) {
			return new InterruptedException();
		}
		return new InterruptedException(e.getErrorCode(), e.getMessage(), e);
	}

	public static InterruptedException newInterruptedExceptionWithCallbackError() {
		return newInterruptedExceptionWithMsg("The callback of interrupte error!!!");
	}

	public static InterruptedException newInterruptedExceptionWithMsg(String msg) {
		return new InterruptedException(msg);
	}
}
