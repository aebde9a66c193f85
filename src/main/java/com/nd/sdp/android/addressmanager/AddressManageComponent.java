package com.nd.sdp.android.addressmanager;

import com.nd.smartcan.appfactory.component.ComponentBase;

/**
 * The address manager's component, announced as com.nd.social.component.address-manage; the config
 * centre knows the module by this class name (ToConfig.COMPONENT_URL).
 */
public class AddressManageComponent extends ComponentBase {
}
