/*
 * Acts as a short-lived host screen. launch passes the caller's UUID and image config as extras,
 * and onCreate opens the image viewer for a result. onActivityResult wraps that result with the
 * UUID, posts it on the EventBus and finishes, so a receiver can tell which view asked.
 */
package com.nd.ele.android.exp.core.extra.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.ele.android.exp.core.data.model.ExpActivityResult;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.image.viewer.ImageConfig;
import com.nd.hy.android.image.viewer.ImageViewerActivity;

import java.util.UUID;

/**
 * Opens the image viewer for a view that is no screen, and hands the viewed (and maybe deleted)
 * images back to that view (by its id) with the event "ele.exp.core.VIEW_IMAGE_DELETE".
 */
public class ExpImageViewDelegateActivity extends Activity {
    private static final String KEY_ID = "id";
    private static final String KEY_IMAGE_CONFIG = "image_config";

    private UUID mId;

    public static void launch(Context context, UUID id, ImageConfig imageConfig) {
        Intent intent = new Intent(context, ExpImageViewDelegateActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_IMAGE_CONFIG, imageConfig);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mId = (UUID) getIntent().getSerializableExtra(KEY_ID);
        // Runs only on a fresh start: after recreation the viewer is already open and its result
        // still comes back here, so launching again would stack a second viewer.
        if (savedInstanceState == null) {
            ImageViewerActivity.launch(this, (ImageConfig) getIntent().getSerializableExtra(KEY_IMAGE_CONFIG));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is posted, with whatever request code came back; the screen finishes
        // either way.
        if (resultCode == RESULT_OK) {
            EventBus.postEvent("ele.exp.core.VIEW_IMAGE_DELETE", new ExpActivityResult(mId, requestCode, resultCode, data));
        }
        finish();
    }
}
