// Stand-in for the quiz engine's bundle builder.
package com.nd.hy.android.problem.core.util;

import android.os.Bundle;

public class Arguments {
    private final Bundle bundle = new Bundle();

    private Arguments() {
    }

    public static Arguments create() {
        return new Arguments();
    }

    public Arguments putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public Bundle get() {
        return bundle;
    }
}
