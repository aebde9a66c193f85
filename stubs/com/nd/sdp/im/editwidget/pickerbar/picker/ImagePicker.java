// Stand-in for the edit widget's picture picker and what it asks of its screen.
package com.nd.sdp.im.editwidget.pickerbar.picker;

import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;

public abstract class ImagePicker extends BasePicker {
    protected ImagePicker(String label) {
        super(label);
    }

    public interface ImageInfoProvider {
        int getImagePickerRequestCode();

        PickerConfig getImagePickerConfig();

        void onPickImageOrVideoResult(PhotoIncludeVideoResult result);

        boolean prePickImageCheck();

        void doStuffBeforePickImage();
    }
}
