/*
 * Turns the sign-in service's error codes into yes-or-no questions for the screens, each an exact,
 * case-sensitive string match against one or two fixed codes. Message lookup is handed on to
 * UcErrorCodeUtil.
 */
package com.nd.sdp.uc.nduc.util;


/**
 * What the sign-in service's error codes mean for the screens, and the message each one shows.
 */
public final class ErrorCodeUtil {
    private ErrorCodeUtil() {
    }

    /**
     * A null code gives false, since equals is called on the literal; this holds for every check
     * here.
     */
    public static boolean needIdentifyCode(String errorCode) {
        // Both a required and an invalid image code count as needing one.
        return "UC/IDENTIFY_CODE_REQUIRED".equals(errorCode) || "UC/IDENTIFY_CODE_INVALID".equals(errorCode);
    }

    public static boolean isOverFrequent(String errorCode) {
        return "UC/REQUEST_OVER_FREQUENT".equals(errorCode);
    }

    public static boolean smsCodeErrorOverSum(String errorCode) {
        return "UC/SMS_CODE_ERROR_OVER_SUM".equals(errorCode);
    }

    public static boolean emailCodeErrorOverSum(String errorCode) {
        return "UC/EMAIL_CODE_ERROR_OVER_SUM".equals(errorCode);
    }

    public static boolean isAccountLocked(String errorCode) {
        return "UC/ACCOUNT_LOCKED".equals(errorCode);
    }

    public static boolean networkError(String errorCode) {
        return "UC/NETWORK_ERROR".equals(errorCode);
    }

    public static boolean needAppliaction(String errorCode) {
        return "UC/NEED_APPLICATION".equals(errorCode);
    }

    public static boolean isMobileRegisted(String errorCode) {
        return "UC/MOBILE_EXIST".equals(errorCode);
    }

    public static boolean accountNotExist(String errorCode) {
        return "UC/ACCOUNT_NOT_EXIST".equals(errorCode);
    }

    /** The message of a known error code, else the given one. */
    public static int getMessageId(String errorCode, int defaultMsgId) {
        // Pure delegation; UcErrorCodeUtil's table decides which codes are known.
        return UcErrorCodeUtil.getMessageId(errorCode, defaultMsgId);
    }
}
