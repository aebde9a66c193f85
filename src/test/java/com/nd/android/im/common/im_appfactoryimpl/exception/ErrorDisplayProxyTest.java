/*
 * Checks which message each registered IErrorDisplayProxy gives for an exception. display walks
 * the proxies found by AnnotationServiceLoader and uses the first one whose supported class
 * accepts the throwable; it fails the test if none does. The cases covered are a server message,
 * two kinds of network failure and a bare 500 status.
 */
package com.nd.android.im.common.im_appfactoryimpl.exception;

import android.content.Context;

import com.nd.sdp.android.proxylayer.errorProxy.IErrorDisplayProxy;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.UnknownHostException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ErrorDisplayProxyTest {

    private static String display(Throwable e) {
        Context context = RuntimeEnvironment.getApplication();
        // Loading order decides the winner when more than one supported class matches, for example
        // a subclass and its parent.
        for (IErrorDisplayProxy proxy : AnnotationServiceLoader.load(IErrorDisplayProxy.class)) {
            if (proxy.getSupportExceptionClass().isInstance(e)) {
                return proxy.getDisplayMessage(context, e);
            }
        }
        throw new AssertionError("no proxy registered for " + e.getClass());
    }

    @Test
    public void serverMessageIsShownWhenItsCodeHasNoText() {
        // The extra error info carries a code and a server message. The test expects the server
        // message when the code has no local text.
        DaoException e = new DaoException(new Status(403), new ExtraErrorInfo("IMF/FRIEND_ALREADY", "already friends"));
        assertEquals("already friends", display(e));
    }

    @Test
    public void connectionFailuresAndUnknownHostsShowNetworkUnavailable() {
        ResourceException e = new ResourceException(Status.CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED);
        assertEquals("The network is unavailable", display(e));
        // UnknownHostException is not a ResourceException, so another registered proxy must match
        // it, yet it must give the same text.
        assertEquals("The network is unavailable", display(new UnknownHostException("host")));
    }

    @Test
    public void otherStatusWithoutErrorInfoShowsNothing() {
        // A null result means the proxy shows nothing for a plain 500 with no error info.
        assertNull(display(new ResourceException(new Status(500))));
    }
}
