// Stand-in for the e-learning download core's listener of task events.
package com.nd.sdp.ele.android.download.core.message;

import android.os.Bundle;

public interface OnDownloadEventCallback {
    void onDownloadEvent(Bundle bundle);
}
