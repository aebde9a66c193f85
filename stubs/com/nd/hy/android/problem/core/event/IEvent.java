// Stand-in for the quiz engine's event: a name and its data.
package com.nd.hy.android.problem.core.event;

import android.os.Bundle;

public interface IEvent {
    String getName();

    Bundle getData();
}
