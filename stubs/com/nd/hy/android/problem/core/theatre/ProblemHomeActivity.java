// Stand-in for the quiz engine's answering screen as far as its page flow goes: it keeps the answering
// state, hands each posted event to the registered viewers on the main thread, and posts a screen result
// it gets as "problem.ON_ACTIVITY_RESULT" (request code, result code, data).
package com.nd.hy.android.problem.core.theatre;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.nd.hy.android.problem.core.event.FlowEvent;
import com.nd.hy.android.problem.core.event.IEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProblemHomeActivity extends Activity implements NotifyListener {
    public static final String KEY_REQUEST_CODE = "ProblemHomeActivity.KEY_REQUEST_CODE";
    public static final String KEY_RESULT_CODE = "ProblemHomeActivity.KEY_RESULT_CODE";
    public static final String KEY_RESULT_DATA = "ProblemHomeActivity.KEY_RESULT_DATA";

    private final List<DramaViewer> viewers = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProblemContext problemContext = new ProblemContext();

    public ProblemContext getProblemContext() {
        return problemContext;
    }

    public void setProblemContext(ProblemContext problemContext) {
        this.problemContext = problemContext;
    }

    @Override
    public void registerViewer(DramaViewer viewer) {
        if (!viewers.contains(viewer)) {
            viewers.add(viewer);
        }
    }

    @Override
    public void unregisterViewer(DramaViewer viewer) {
        viewers.remove(viewer);
    }

    @Override
    public void postEvent(final IEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (DramaViewer viewer : viewers) {
                    viewer.receiveEvent(problemContext, event);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_REQUEST_CODE, requestCode);
        bundle.putInt(KEY_RESULT_CODE, resultCode);
        bundle.putParcelable(KEY_RESULT_DATA, data);
        postEvent(FlowEvent.create("problem.ON_ACTIVITY_RESULT", bundle));
    }
}
