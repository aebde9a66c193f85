/*
 * Hands out session ids from one process-wide atomic counter starting at 1, so concurrent callers
 * get different values.
 */
package com.nd.sdp.transport.core.util;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Ids of sessions: distinct, never 0.
 */
public final class SessionIdGenerator {
    private static final AtomicLong NEXT = new AtomicLong(1);

    private SessionIdGenerator() {
    }

    public static long generate() {
        return NEXT.getAndIncrement();
    }
}
