package com.nd.hy.android.enroll.utils;

/**
 * The user's enroll status (see UserEnroll): -1 none, 0 waiting for audit, 1 refused, 2 waiting
 * for payment, 3 cancelled, 4 enrolled.
 */
public final class EnrollStatusUtil {
    public static final int STATUS_NONE = -1;
    public static final int STATUS_AUDITING = 0;
    public static final int STATUS_REFUSED = 1;
    public static final int STATUS_WAITING_PAY = 2;
    public static final int STATUS_CANCELLED = 3;
    public static final int STATUS_ENROLLED = 4;

    private EnrollStatusUtil() {
    }

    public static boolean isNeedPay(int status) {
        return status == STATUS_WAITING_PAY;
    }

    /** The user may (again) ask to enroll: no enrollment yet, or a refused or cancelled one. */
    public static boolean canEnroll(int status) {
        return status == STATUS_NONE || status == STATUS_REFUSED || status == STATUS_CANCELLED;
    }
}
