package com.nd.module_im.appFactoryComponent;

import com.nd.smartcan.appfactory.AppFactory;

import nd.sdp.android.im.sdk.group.level.GroupLevelFunction;
import rx.Observable;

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

    /** Group levels are shown when the app has a group-level page. */
    public static Observable<Boolean> isUseGroupLevelFunction() {
        return GroupLevelFunction.getInstance().isEnable();
    }

    public static boolean isQrCodeAvailable() {
        return isComponentAvailable("com.nd.social.qr-code");
    }

    public static boolean isReportAvailable() {
        return isComponentAvailable("com.nd.sdp.component.reportsdk");
    }

    /** Group ads are pages of the IM's H5 component. */
    public static boolean isGroupAdAvailable() {
        return isComponentAvailable("com.nd.social.im-h5");
    }

    /** The apps a group ad may show come from the app market. */
    public static boolean isAppListAvailable() {
        return isComponentAvailable("com.nd.sdp.component.app-market-biz");
    }
}
