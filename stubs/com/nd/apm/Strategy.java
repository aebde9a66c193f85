// Stand-in for the APM SDK's upload strategy: when (at which opportunity) the monitors upload.
package com.nd.apm;

public class Strategy {
    public enum Opportunity {
        FOREGROUND,
        BACKGROUND
    }

    private final Opportunity state;

    public Strategy(Opportunity state) {
        this.state = state;
    }

    public Opportunity getState() {
        return state;
    }
}
