package com.nd.sdp.android.appraise.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;

import com.nd.sdp.android.appraise.activity.WriteAppraisalActivity;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.service.ServerTimeService;

import java.util.ArrayList;

/**
 * Starts the screens and the service of this component.
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    /**
     * The activity behind a context, or null when there is none (e.g. the application).
     */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void startServerTimeService(Context context) {
        context.startService(new Intent(context, ServerTimeService.class));
    }

    /**
     * Opens the write screen; with isEdit the given appraisal and its template are edited.
     */
    public static void startCommentActivity(Context context, String bizId, String objectId, String objectName,
                                            boolean isEdit, AppraisalList.Item item, AppraisalList.Tmp tmp) {
        WriteAppraisalActivity.start(context, bizId, objectId, objectName, isEdit, item, tmp);
    }

    /**
     * Shows the picture at the position in the system's picture viewer.
     */
    public static void startPictureExplorerActivity(Context context, ArrayList<String> imageUrls, int position) {
        if (imageUrls == null || position < 0 || position >= imageUrls.size()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(imageUrls.get(position)), "image/*");
        intent.putStringArrayListExtra("image_urls", imageUrls);
        intent.putExtra("position", position);
        if (getActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
