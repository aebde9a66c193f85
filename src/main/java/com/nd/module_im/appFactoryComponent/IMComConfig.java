package com.nd.module_im.appFactoryComponent;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * What the IM component can offer, from the components the app has.
 */
public final class IMComConfig {
    public static final String COMPONENT_ID = "com.nd.social.im";

    private IMComConfig() {
    }

    /** Whether the app announces and created the component with this id. */
    public static boolean isComponentAvailable(String componentId) {
        return AppFactory.instance().componentExist(componentId);
    }
}
