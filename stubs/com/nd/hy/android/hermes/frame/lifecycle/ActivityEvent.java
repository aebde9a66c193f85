// Stand-in for the e-learning frame's activity lifecycle events, which pages send to the work
// bound to their life.
package com.nd.hy.android.hermes.frame.lifecycle;

public enum ActivityEvent {
    CREATE, START, RESUME, PAUSE, STOP, DESTROY
}
