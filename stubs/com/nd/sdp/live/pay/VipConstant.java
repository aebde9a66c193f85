// Stand-in for the live payment module's constants: the local broadcasts the pay, share and answer pages send.
package com.nd.sdp.live.pay;

public final class VipConstant {
    /** Payment result of a gift or VIP purchase; extra "result" is "true" when paid. */
    public static final String VIP_PAY_ENENT_CALLBACK = "com.nd.sdp.live.pay.VIP_PAY_EVENT_CALLBACK";
    public static final String SHARE_SUCCESS_EVENT = "com.nd.sdp.live.pay.SHARE_SUCCESS_EVENT";
    /** The answer page was closed by the student. */
    public static final String STUDENT_CLOSE = "com.nd.sdp.live.pay.STUDENT_CLOSE";
    /** The answer page finished loading. */
    public static final String STUDENT_LOADED = "com.nd.sdp.live.pay.STUDENT_LOADED";

    private VipConstant() {
    }
}
