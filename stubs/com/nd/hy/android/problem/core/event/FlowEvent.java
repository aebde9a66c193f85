// Stand-in for the quiz engine's page-flow event: a named event with a bundle of data.
package com.nd.hy.android.problem.core.event;

import android.os.Bundle;

public class FlowEvent implements IEvent {
    private final String name;
    private final Bundle data;

    private FlowEvent(String name, Bundle data) {
        this.name = name;
        this.data = data == null ? new Bundle() : data;
    }

    public static FlowEvent create(String name) {
        return new FlowEvent(name, null);
    }

    public static FlowEvent create(String name, Bundle data) {
        return new FlowEvent(name, data);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Bundle getData() {
        return data;
    }
}
