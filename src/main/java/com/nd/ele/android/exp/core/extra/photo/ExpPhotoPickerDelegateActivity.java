/*
 * Bridges the photo picker to a view that has no activity of its own. launch stores the caller's
 * UUID, request code and picker config as extras. onCreate reads them back and starts the picker
 * with that request code, and onActivityResult posts the picked data with the UUID on the EventBus
 * before closing.
 */
package com.nd.ele.android.exp.core.extra.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.ele.android.exp.core.data.model.ExpActivityResult;
import com.nd.hy.android.commons.bus.EventBus;

import java.util.UUID;

/**
 * Opens the photo picker for a view that is no screen, and hands the picked photos back to that view
 * (by its id) with the event "ele.exp.core.ADD_ATTACHMENT_PICK_PHOTO".
 */
public class ExpPhotoPickerDelegateActivity extends Activity {
    private static final String KEY_ID = "id";
    private static final String KEY_REQUEST_CODE = "request_code";
    private static final String KEY_PICKER_CONFIG = "picker_config";

    private UUID mId;
    /**
     * Kept so a result can be matched to the picker started here; it is read from the intent again
     * after recreation.
     */
    private int mRequestCode;

    public static void launch(Context context, UUID id, int requestCode, PickerConfig pickerConfig) {
        Intent intent = new Intent(context, ExpPhotoPickerDelegateActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_REQUEST_CODE, requestCode);
        intent.putExtra(KEY_PICKER_CONFIG, pickerConfig);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mId = (UUID) getIntent().getSerializableExtra(KEY_ID);
        mRequestCode = getIntent().getIntExtra(KEY_REQUEST_CODE, 0);
        // Skipped when restoring, since the picker started earlier is still waiting to return its
        // result.
        if (savedInstanceState == null) {
            PhotoPickerActivity.startWithConfig(this, mRequestCode,
                    (PickerConfig) getIntent().getSerializableExtra(KEY_PICKER_CONFIG));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A different request code or a cancel posts nothing, but the screen still finishes, so it
        // does not stay open empty.
        if (requestCode == mRequestCode && resultCode == RESULT_OK) {
            EventBus.postEvent("ele.exp.core.ADD_ATTACHMENT_PICK_PHOTO",
                    new ExpActivityResult(mId, requestCode, resultCode, data));
        }
        finish();
    }
}
