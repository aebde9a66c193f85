/*
 * Maps the error-code strings of the sign-in service to string-resource ids. The overloads taking
 * a ResourceException or an AccountException pull the code out of the exception and pass it to the
 * String version, which falls back to the caller's default id.
 */
package com.nd.sdp.uc.nduc.util;

import com.nd.app.preschool.training.R;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.core.restful.ResourceException;

/**
 * The message each error code of the sign-in service shows.
 */
public final class UcErrorCodeUtil {
    private UcErrorCodeUtil() {
    }

    /**
     * An unknown or null code returns defaultMsgId unchanged. UcComponentUtils.getErrorMessage
     * passes 0 and treats a result of 0 as "no message for this code", then falls back to the
     * exception text.
     */
    public static int getMessageId(String errorCode, int defaultMsgId) {
        if (errorCode == null) {
            return defaultMsgId;
        }
        switch (errorCode) {
            case "UC/ACCOUNT_NOT_EXIST":
                return R.string.nduc_error_account_not_exist;
            case "UC/PASSWORD_NOT_CORRECT":
                return R.string.nduc_error_password_not_correct;
            case "UC/IDENTIFY_CODE_INVALID":
                return R.string.uc_component_identify_code_invalid;
            case "UC/SMS_INVALID":
            // Both codes, the SMS one and the e-mail one, share the same "verification code
            // invalid" message.
            case "UC/EMAIL_CODE_INVALID":
                return R.string.nduc_error_verification_code_invalid;
            case "UC/MOBILE_INVALID":
                return R.string.uc_component_mobile_incorrect;
            case "UC/MOBILE_EXIST":
                return R.string.uc_component_mobile_has_register;
            case "UC/ACCOUNT_LOCKED":
                return R.string.nduc_lock_account;
            case "UC/REQUEST_OVER_FREQUENT":
                return R.string.nduc_error_over_frequent;
            case "UC/NETWORK_ERROR":
                return R.string.uc_component_network_error;
            default:
                return defaultMsgId;
        }
    }

    public static int getMessageId(ResourceException e, int defaultMsgId) {
        // A null exception, or one without extra error info, gives the default id before any code
        // is read.
        return e == null || e.getExtraErrorInfo() == null ? defaultMsgId
                : getMessageId(e.getExtraErrorInfo().getCode(), defaultMsgId);
    }

    public static int getMessageId(AccountException e, int defaultMsgId) {
        return e == null ? defaultMsgId : getMessageId(e.getErrorCode(), defaultMsgId);
    }
}
