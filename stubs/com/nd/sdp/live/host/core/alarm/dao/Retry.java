// Stand-in for the live host's retry rule: retry a failed request up to a number of times.
package com.nd.sdp.live.host.core.alarm.dao;

import rx.functions.Func2;

public class Retry implements Func2<Integer, Throwable, Boolean> {
    private final int times;

    public Retry(int times) {
        this.times = times;
    }

    @Override
    public Boolean call(Integer attempt, Throwable throwable) {
        return attempt <= times;
    }
}
