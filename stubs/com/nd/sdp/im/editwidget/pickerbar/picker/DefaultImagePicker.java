// Stand-in for the edit widget's picture picker: opens the photo picker with the screen's settings
// and hands the picked pictures and videos back to the screen.
package com.nd.sdp.im.editwidget.pickerbar.picker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;

public class DefaultImagePicker extends ImagePicker {
    private final Activity activity;
    private final ImageInfoProvider provider;

    public DefaultImagePicker(Activity activity, ImageInfoProvider provider) {
        super("Image");
        this.activity = activity;
        this.provider = provider;
    }

    @Override
    protected void onPick(View button) {
        if (provider.prePickImageCheck()) {
            provider.doStuffBeforePickImage();
            PhotoPickerActivity.startWithConfig(activity, provider.getImagePickerRequestCode(),
                    provider.getImagePickerConfig());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != provider.getImagePickerRequestCode() || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        PhotoPickerResult result = data.getParcelableExtra(PhotoPickerActivity.EXTRA_RESULT);
        if (result != null) {
            provider.onPickImageOrVideoResult(new PhotoIncludeVideoResult(result.getPathList()));
        }
    }
}
