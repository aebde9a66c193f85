/*
 * Shows a horizontal row of square images followed by an add button that opens the system image
 * picker; the host activity gets the pick and must pass it to onRcvImageResult, which appends the
 * image. The add button always stays the last child, and each image is inserted just before it.
 */
package com.nd.sdp.live.impl.base.uploadbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片上传栏：一行图片，可添加时末尾有添加按钮，从系统相册选图
 */
public class ImageUploadBar extends LinearLayout {
    /** 与申请表单的选图请求码一致 */
    public static final int REQUEST_CHOOSE_IMAGE_CODE = 8001;

    private final List<ImageEntity> images = new ArrayList<>();
    private final ImageView addView;

    public ImageUploadBar(Context context) {
        this(context, null);
    }

    public ImageUploadBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        addView = new ImageView(context);
        addView.setId(R.id.iv_upload_add);
        addView.setImageResource(R.drawable.live_upload_bar_add);
        addView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = StyleUtils.contextWrapperToActivity(getContext());
                if (activity != null) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                    // Started from the host activity, so the result goes to that activity's
                    // onActivityResult, not to this view.
                    activity.startActivityForResult(intent, REQUEST_CHOOSE_IMAGE_CODE);
                }
            }
        });
        addView(addView, new LayoutParams(size(), size()));
    }

    private int size() {
        // 64 dp in pixels; at density 2.0 each image is 128 × 128 px.
        return (int) (64 * getResources().getDisplayMetrics().density);
    }

    public void setAddImageEnable(boolean enable) {
        // GONE hides the button but keeps it as the last child, so the index arithmetic still
        // holds.
        addView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setData(List<ImageEntity> list) {
        images.clear();
        // Removes every child except the last, the add button; with three images and the button,
        // indexes 0 to 2 go.
        removeViews(0, getChildCount() - 1);
        for (ImageEntity entity : list) {
            addImage(entity);
        }
    }

    private void addImage(ImageEntity entity) {
        images.add(entity);
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageURI(Uri.parse(entity.getPath()));
        // Index getChildCount() - 1 is the add button's place, so the new image lands just before
        // it.
        addView(imageView, getChildCount() - 1, new LayoutParams(size(), size()));
    }

    /**
     * 相册选图的结果
     */
    public void onRcvImageResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CHOOSE_IMAGE_CODE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            String uri = data.getData().toString();
            // The picked URI serves as both path and id.
            addImage(new ImageEntity(uri, uri));
        }
    }

    public List<ImageEntity> getImageEntityArray() {
        // Returns a copy, so callers cannot change the bar's own list.
        return new ArrayList<>(images);
    }
}
