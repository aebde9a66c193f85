// Stand-in for the photo picker (a host): a screen listing the pictures chosen so far; choosing
// a picture is done with choose(path), and done() returns the choice as a PhotoPickerResult in the
// extra SELECTED_PHOTOS_V2 (at most the given number of pictures). Back returns no result.
package com.nd.android.sdp.common.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;

import java.util.ArrayList;

public class PhotoPickerActivity extends Activity {
    public static final String EXTRA_MAX_COUNT = "max_count";
    public static final String EXTRA_SELECTED = "selected";
    public static final String EXTRA_VIDEO = "video";
    public static final String EXTRA_RESULT = "SELECTED_PHOTOS_V2";

    private ArrayList<String> selected;
    private int maxCount;
    private TextView textView;

    public static void startForResult(Activity activity, int requestCode, int maxCount, ArrayList<String> selected,
                                      boolean video) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        intent.putStringArrayListExtra(EXTRA_SELECTED, selected);
        intent.putExtra(EXTRA_VIDEO, video);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Opens the picker with a configuration: its limit, the pictures chosen so far and whether videos are offered. */
    public static void startWithConfig(Activity activity, int requestCode, PickerConfig config) {
        startForResult(activity, requestCode, config.getMaxCount(), config.getChooseImages(), config.isVideo());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 9);
        ArrayList<String> given = getIntent().getStringArrayListExtra(EXTRA_SELECTED);
        selected = given == null ? new ArrayList<String>() : given;
        textView = new TextView(this);
        setContentView(textView);
        show();
    }

    /** Opens the picker for the fragment, with the settings' count, choice so far and video switch. */
    public static void startWithConfig(android.support.v4.app.Fragment fragment, int requestCode, PickerConfig config) {
        Intent intent = new Intent(fragment.getContext(), PhotoPickerActivity.class);
        intent.putExtra(EXTRA_MAX_COUNT, config.getMaxCount());
        intent.putStringArrayListExtra(EXTRA_SELECTED, config.getChooseImages());
        intent.putExtra(EXTRA_VIDEO, config.isVideo());
        fragment.startActivityForResult(intent, requestCode);
    }

    public boolean choose(String path) {
        if (selected.size() >= maxCount || selected.contains(path)) {
            return false;
        }
        selected.add(path);
        show();
        return true;
    }

    public void done() {
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT, new PhotoPickerResult(selected));
        setResult(RESULT_OK, data);
        finish();
    }

    private void show() {
        textView.setText(selected.size() + "/" + maxCount + "\n" + android.text.TextUtils.join("\n", selected));
    }
}
