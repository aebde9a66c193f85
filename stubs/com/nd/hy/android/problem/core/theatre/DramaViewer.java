// Stand-in for the quiz engine's page-flow viewer: a part of a quiz page that hears the flow's events.
package com.nd.hy.android.problem.core.theatre;

import com.nd.hy.android.problem.core.event.IEvent;

public abstract class DramaViewer {
    protected abstract void onReceiveEvent(ProblemContext problemContext, IEvent event);

    public void receiveEvent(ProblemContext problemContext, IEvent event) {
        onReceiveEvent(problemContext, event);
    }
}
