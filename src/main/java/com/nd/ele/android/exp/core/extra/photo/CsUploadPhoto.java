package com.nd.ele.android.exp.core.extra.photo;

import android.text.TextUtils;

import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.data.model.CsUploadParam;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.cs.wrap.CsWrapperManager;
import com.nd.hy.android.cs.wrap.model.UploadTask;

import java.util.List;

/**
 * The answer sheet's photo upload session: its content service session and folder, the upload tasks
 * kept under it, and the event "ele.exam.ON_CS_UPLOAD_TASK" each time one of them ends.
 */
public final class CsUploadPhoto {
    public static final String EVENT_ON_CS_UPLOAD_TASK = "ele.exam.ON_CS_UPLOAD_TASK";

    private static final CsWrapperManager.UploadListener UPLOAD_LISTENER = new CsWrapperManager.UploadListener() {
        @Override
        public void onUploadTaskChanged(UploadTask task) {
            EventBus.postEvent(EVENT_ON_CS_UPLOAD_TASK, task);
        }
    };

    private CsUploadPhoto() {
    }

    /** Opens the answer sheet's upload session. */
    public static void startSession(CsUploadParam csUploadParam) {
        ExpCacheManager.getInstance().setCsUploadParam(csUploadParam);
        CsWrapperManager.addUploadListener(UPLOAD_LISTENER);
    }

    /** Closes the session and forgets its tasks. */
    public static void endSession() {
        String session = ExpCacheManager.getInstance().getUploadSession();
        if (!TextUtils.isEmpty(session)) {
            CsWrapperManager.clear(session);
        }
        CsWrapperManager.removeUploadListener(UPLOAD_LISTENER);
        ExpCacheManager.getInstance().setCsUploadParam(null);
    }

    /** The upload tasks of the session, or null without a session. */
    public static List<UploadTask> getUploadTask(String csUploadSession) {
        return TextUtils.isEmpty(csUploadSession) ? null : CsWrapperManager.getUploadTasks(csUploadSession);
    }
}
