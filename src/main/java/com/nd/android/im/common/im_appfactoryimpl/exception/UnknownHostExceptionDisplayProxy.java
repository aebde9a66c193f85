/*
 * Gives one fixed network-unavailable string for UnknownHostException, and is registered as an
 * IErrorDisplayProxy service. Unlike the DAO and resource proxies, it reads nothing from the
 * exception itself.
 */
package com.nd.android.im.common.im_appfactoryimpl.exception;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.proxylayer.errorProxy.IErrorDisplayProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.Hack;

import java.net.UnknownHostException;

@Keep
@Service(IErrorDisplayProxy.class)
public class UnknownHostExceptionDisplayProxy implements IErrorDisplayProxy {
    public UnknownHostExceptionDisplayProxy() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getDisplayMessage(Context context, Throwable e) {
        if (e instanceof UnknownHostException) {
            return context.getString(R.string.im_proxy_chat_network_unavailable);
        }
        // Other throwables get a text naming their class and this proxy's class, not a localized
        // message.
        return e.getClass() + " is not support in " + this.getClass();
    }

    @Override
    public Class getSupportExceptionClass() {
        return UnknownHostException.class;
    }
}
