/*
 * Wraps a failure in a BusinessException, with the code turned into its decimal string, and
 * reports it through the exception reporter.
 */
package com.nd.pluto.apm.extend.strategy;

import com.nd.android.exception.BusinessException;
import com.nd.android.exception.ExcLevel;
import com.nd.android.exception.ExceptionReporter;

import java.util.Map;

/**
 * Reports the APM's own failures to the exception reporter (level 1 error, 2 fatal, else warn).
 */
public class ExceptionSenderManager {
    public static void send(String module, int code, String desc, Throwable throwable, int level, Map<String, Object> extras) {
        BusinessException exception = new BusinessException(module, String.valueOf(code), desc);
        // Level 1 maps to ERROR, 2 to FATAL, and any other value, 0 and negatives included, to
        // WARN.
        exception.setLevel(level == 1 ? ExcLevel.ERROR : level == 2 ? ExcLevel.FATAL : ExcLevel.WARN);
        exception.setErrorStack(throwable);
        exception.setExtras(extras);
        ExceptionReporter.reportException(exception);
    }
}
