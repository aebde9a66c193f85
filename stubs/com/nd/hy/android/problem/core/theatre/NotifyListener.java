// Stand-in for the quiz engine's page flow as its answering screen offers it: viewers register for its
// events, and anyone posts events to them.
package com.nd.hy.android.problem.core.theatre;

import com.nd.hy.android.problem.core.event.IEvent;

public interface NotifyListener {
    void registerViewer(DramaViewer viewer);

    void unregisterViewer(DramaViewer viewer);

    void postEvent(IEvent event);
}
