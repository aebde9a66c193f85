/*
 * Passes one list of login details to each registered listener in the order they were added; every
 * listener gets the same list object, not a copy. An exception from one listener stops the rest.
 */
package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.callback.ILoginDetailListener;
import com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem;

import java.util.List;

/**
 * Hands each call on to every registered listener.
 */
public class LoginDetailListenerSet extends BaseListenerSet<ILoginDetailListener> implements ILoginDetailListener {

    @Override
    public void onResponse(List<LoginDetailItem> loginDetails) {
        for (ILoginDetailListener listener : getListeners()) {
            listener.onResponse(loginDetails);
        }
    }
}
