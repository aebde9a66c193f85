package com.nd.sdp.cq.commonres;

import com.nd.smartcan.appfactory.component.ComponentBase;

/**
 * The user adapter component (com.nd.sdp.android.org.server.adapter.orgserveradapter): its users
 * are looked up through UserAdapterHelper.
 */
public class UserAdapterComponent extends ComponentBase {
}
