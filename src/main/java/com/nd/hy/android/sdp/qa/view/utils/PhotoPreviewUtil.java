package com.nd.hy.android.sdp.qa.view.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

/**
 * Shows a picture full size, in the picture viewer of the device.
 */
public final class PhotoPreviewUtil {

    private PhotoPreviewUtil() {
    }

    public static void startPhotoPreview(Context context, List<String> photos, int position) {
        if (context == null || photos == null || position < 0 || position >= photos.size()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(photos.get(position)), "image/*");
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // activity, so the flag is added when ContextUtil.getActivity returns null.
        if (ContextUtil.getActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
