package com.nd.sdp.uc.nduc.util;

import com.nd.app.preschool.training.R;

/**
 * Whether a password is strong enough to keep.
 */
public final class UcPasswordUtil {
    private UcPasswordUtil() {
    }

    /** 0 when the password will do, else the message that says what is wrong with it. */
    public static int checkPassword(String password) {
        if (!ValidatorUtil.isPasswordLengthValid(password)) {
            return R.string.nduc_password_length_invalid;
        }
        if (ValidatorUtil.containSpace(password)) {
            return R.string.nduc_password_contain_space;
        }
        if (!ValidatorUtil.isPasswordComposeValid(password)) {
            return R.string.nduc_password_compose_invalid;
        }
        return 0;
    }
}
