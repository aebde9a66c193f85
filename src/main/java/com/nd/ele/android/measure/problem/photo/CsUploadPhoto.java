package com.nd.ele.android.measure.problem.photo;

import android.text.TextUtils;

import com.nd.ele.android.measure.problem.manager.ExamCacheManager;
import com.nd.hy.android.cs.wrap.CsWrapperManager;
import com.nd.hy.android.cs.wrap.model.UploadTask;
import com.nd.hy.android.ele.exam.data.model.UploadInfo;
import com.nd.hy.android.problem.core.event.FlowEvent;
import com.nd.hy.android.problem.core.theatre.NotifyListener;

import java.util.List;

/**
 * The answer sheet's photo upload session: its content service session and folder, the upload tasks
 * kept under it, and the page-flow event "ele.exam.ON_CS_UPLOAD_TASK" each time one of them ends.
 */
public final class CsUploadPhoto {
    private static CsWrapperManager.UploadListener sUploadListener;

    private CsUploadPhoto() {
    }

    /** Opens the answer sheet's upload session; the answering screen's page flow hears of its tasks. */
    public static void startSession(UploadInfo uploadInfo, final NotifyListener notifyListener) {
        endSession();
        ExamCacheManager.getInstance().setUploadInfo(uploadInfo);
        sUploadListener = new CsWrapperManager.UploadListener() {
            @Override
            public void onUploadTaskChanged(UploadTask task) {
                notifyListener.postEvent(FlowEvent.create("ele.exam.ON_CS_UPLOAD_TASK"));
            }
        };
        CsWrapperManager.addUploadListener(sUploadListener);
    }

    /** Closes the session and forgets its tasks. */
    public static void endSession() {
        String session = ExamCacheManager.getInstance().getUploadSession();
        if (!TextUtils.isEmpty(session)) {
            CsWrapperManager.clear(session);
        }
        if (sUploadListener != null) {
            CsWrapperManager.removeUploadListener(sUploadListener);
            sUploadListener = null;
        }
        ExamCacheManager.getInstance().setUploadInfo(null);
    }

    /** The upload tasks of the session, or null without a session. */
    public static List<UploadTask> getUploadTask(String csUploadSession) {
        return TextUtils.isEmpty(csUploadSession) ? null : CsWrapperManager.getUploadTasks(csUploadSession);
    }
}
