/*
 * Turns a DaoException into a message for the user, and is registered as an IErrorDisplayProxy
 * service. The public entry checks the exception type and passes DAO errors to a private overload.
 * That overload first decodes the server's extra error info, then falls back to a network message
 * chosen by status code; both steps go through ErrorDisplayUtils.
 */
package com.nd.android.im.common.im_appfactoryimpl.exception;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.errorProxy.IErrorDisplayProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.utils.ExceptionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;

@Keep
@Service(IErrorDisplayProxy.class)
public class DaoExceptionDisplayProxy implements IErrorDisplayProxy {
	public DaoExceptionDisplayProxy() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public String getDisplayMessage(Context context, Throwable e) {
		// Any other Throwable gets a text that names its class and this proxy's class, not a
		// decoded message.
		if (e instanceof DaoException) {
			return getDisplayMessage(context, (DaoException) e);
		}
		return e.getClass() + " is not support in " + this.getClass();
	}

	private String getDisplayMessage(Context context, DaoException e) {

		String errorMessage = ErrorDisplayUtils.decodeErrorInfo(context, e.getExtraErrorInfo());

		// If reading the status or its code throws, the error is logged and the decoded message is
		// returned as it is, which can be null.
		try {
			Status errorStatus = e.getStatus();
			int code = errorStatus.getCode();
			// The status code is used only when nothing was decoded. Codes outside getMafError's
			// network set give null, so this method can return null.
			if (TextUtils.isEmpty(errorMessage)) {
				errorMessage = ErrorDisplayUtils.getMafError(context, code);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Logger.e(ExceptionUtils.class, "get error fail");
		}

		return errorMessage;
	}

	@Override
	public Class getSupportExceptionClass() {
		return DaoException.class;
	}

}
