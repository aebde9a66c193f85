package com.nd.sdp.android.appraise.utils;

import android.app.Activity;

import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the photo picker for the write screen; the picked pictures come back in
 * onActivityResult under REQUESTCODE_SELECT_MEDIA.
 */
public class MediaPickerUtils {

    public static final int REQUESTCODE_SELECT_MEDIA = 0x101;

    /**
     * @param maxCount the number of pictures that may be chosen in all
     * @param selected the pictures chosen so far, shown as chosen
     * @param video    whether videos may be chosen too
     */
    public void selectMedia(Activity activity, int maxCount, List<String> selected, boolean video) {
        PhotoPickerActivity.startForResult(activity, REQUESTCODE_SELECT_MEDIA, maxCount,
                selected == null ? new ArrayList<String>() : new ArrayList<>(selected), video);
    }
}
