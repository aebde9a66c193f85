// Stand-in for the photo picker host: a picker with no pictures of its own; it ends at once without a
// choice. The picked paths come back to the caller as PhotoPickerResult under "SELECTED_PHOTOS_V2".
package com.nd.android.sdp.common.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PhotoPickerActivity extends Activity {
    public static final String KEY_CONFIG = "PICKER_CONFIG";

    public static void startWithConfig(Activity activity, int requestCode, PickerConfig config) {
        activity.startActivityForResult(new Intent(activity, PhotoPickerActivity.class).putExtra(KEY_CONFIG, config), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
