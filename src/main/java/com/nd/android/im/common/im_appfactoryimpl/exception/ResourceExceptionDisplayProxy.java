/*
 * Builds a message for a ResourceException from the REST layer, and is registered as an
 * IErrorDisplayProxy service beside the DAO proxy. The private overload prefers a string decoded
 * from the exception's extra error info. It uses the status-code network message only when that
 * decode gives nothing. It can return null when neither source applies.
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
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;

@Keep
@Service(IErrorDisplayProxy.class)
public class ResourceExceptionDisplayProxy implements IErrorDisplayProxy {
    public ResourceExceptionDisplayProxy() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getDisplayMessage(Context context, Throwable e) {
        if (e instanceof ResourceException) {
            return getDisplayMessage(context, (ResourceException) e);
        }

        // A type this proxy does not handle gets a text naming both classes.
        return e.getClass() + " is not support in " + this.getClass();
    }

    private String getDisplayMessage(Context context, ResourceException e) {

        String errorMessage = ErrorDisplayUtils.decodeErrorInfo(context, e.getExtraErrorInfo());

        // A failure while reading the status, such as a null status, is caught and logged, and the
        // decoded message is kept.
        try {
            Status errorStatus = e.getStatus();
            int code = errorStatus.getCode();
            // Server-supplied text wins; the status code only fills an empty result.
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
        return ResourceException.class;
    }

}
