/*
 * Builds its layout in code: an index label, the picture filling the rest and, when deletable, a
 * delete button. Tapping the picture steps through the list in a loop, and show draws the current
 * entry. The overridden finish packs the remaining paths as the result.
 */
package com.nd.schoollife.ui.post.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.schoollife.bussiness.bean.BigImageInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Shows pictures full size, one at a time; where deleting is allowed, the pictures left are
 * returned as "RESULT_SELECTED_IMG" (their paths) when the screen closes.
 */
public class ForumImageBrowserActivity extends Activity {
    private static final String EXTRA_IMAGES = "images";
    private static final String EXTRA_LOCAL = "local";
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_DELETABLE = "deletable";

    private ArrayList<BigImageInfo> images;
    private int position;
    private boolean local;
    private ImageView imageView;
    private TextView indexView;

    /**
     * @param local     whether the pictures are local files (else URLs)
     * @param deletable whether pictures may be taken out of the list
     * @param hideSave  whether saving a picture is not offered (this screen offers none)
     */
    public static void startForResult(Activity activity, ArrayList<BigImageInfo> images, boolean local, int position,
                                      boolean deletable, int requestCode, boolean hideSave) {
        Intent intent = new Intent(activity, ForumImageBrowserActivity.class);
        intent.putExtra(EXTRA_IMAGES, images);
        intent.putExtra(EXTRA_LOCAL, local);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_DELETABLE, deletable);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list travels as a Serializable extra and delete edits it in place.
        images = (ArrayList<BigImageInfo>) getIntent().getSerializableExtra(EXTRA_IMAGES);
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        local = getIntent().getBooleanExtra(EXTRA_LOCAL, false);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        indexView = new TextView(this);
        imageView = new ImageView(this);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps to the first picture: with 3 pictures, position 2 becomes (2 + 1) % 3 = 0.
                position = (position + 1) % images.size();
                show();
            }
        });
        layout.addView(indexView);
        // Height 0 with weight 1 lets the picture take all the height the label and button leave.
        layout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (getIntent().getBooleanExtra(EXTRA_DELETABLE, false)) {
            Button delete = new Button(this);
            delete.setText(R.string.forum_delete);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the current picture; removing the last one closes the screen,
                    // returning an empty list.
                    images.remove(position);
                    if (images.isEmpty()) {
                        finish();
                    } else {
                        // Clamps when the last entry went: with 4 pictures at position 3, deleting
                        // leaves 3 and position min(3, 2) = 2; otherwise the next picture slides
                        // into the same position.
                        position = Math.min(position, images.size() - 1);
                        show();
                    }
                }
            });
            layout.addView(delete);
        }
        setContentView(layout);
        show();
    }

    private void show() {
        // The label is 1-based, e.g. "2/5" for position 1 of 5.
        indexView.setText((position + 1) + "/" + images.size());
        String url = images.get(position).getUrl();
        ImageLoader.getInstance().displayImage(local ? "file://" + url : url, imageView);
    }

    private void setResult() {
        ArrayList<String> paths = new ArrayList<String>();
        for (BigImageInfo image : images) {
            paths.add(image.getUrl());
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("RESULT_SELECTED_IMG", paths));
    }

    @Override
    public void finish() {
        // Both the delete path and the back key end here, since default back handling calls
        // finish, so either way the remaining list is returned when deleting is allowed.
        if (getIntent().getBooleanExtra(EXTRA_DELETABLE, false)) {
            setResult();
        }
        super.finish();
    }
}
