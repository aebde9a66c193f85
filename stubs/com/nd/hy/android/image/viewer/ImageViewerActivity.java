// Stand-in for the image viewer (a host): a screen showing the address of the current image;
// show(n) moves to the n-th image, delete() marks the current one deleted (when deletable), and
// leaving returns the images with their states (result code OK, request code 8192).
package com.nd.hy.android.image.viewer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class ImageViewerActivity extends Activity {
    public static final int REQUEST_CODE = 8192;
    private static final String EXTRA_CONFIG = "image_config";

    private ImageConfig config;
    private int current;
    private TextView textView;

    public static void launch(Activity activity, ImageConfig config) {
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static ImageConfig getImageData(Intent data) {
        return data == null ? null : (ImageConfig) data.getSerializableExtra(EXTRA_CONFIG);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ImageConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        textView = new TextView(this);
        setContentView(textView);
        show(config.getCurrentIndex());
    }

    public void show(int index) {
        current = Math.max(1, Math.min(index, config.getImages().size()));
        textView.setText(config.getImages().isEmpty() ? "" : current + "/" + config.getImages().size() + "\n"
                + config.getImages().get(current - 1).getUrl());
    }

    public boolean delete() {
        if (!config.isDeletable() || config.getImages().isEmpty()) {
            return false;
        }
        config.getImages().get(current - 1).setImageState(ImageConfig.ImageState.DELETED);
        return true;
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra(EXTRA_CONFIG, config);
        setResult(RESULT_OK, data);
        super.finish();
    }
}
