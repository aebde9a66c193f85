// Stand-in for the live host's environment: the business type (sdp-biz-type) that the live pages were
// opened with, handed on to the pages they open.
package com.nd.sdp.live.host.core.base;

public final class SmartLiveEnvironment {
    public static String SDP_BIZ_TYPE_VALUE = "";

    private SmartLiveEnvironment() {
    }
}
