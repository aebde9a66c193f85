// Stand-in for the file explorer's file icons: one plain icon a kind of file (pictures, audio, video, text, other).
package com.nd.android.sdp.module_file_explorer.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public enum FileIconManager {
    INSTANCE;

    public void setFileIcon(Context context, String path, String extension, ImageView imageView) {
        String ext = extension == null ? "" : extension.toLowerCase();
        int color;
        if (ext.matches("jpg|jpeg|png|gif|bmp|webp")) {
            color = 0xFF4A90E2;
        } else if (ext.matches("amr|mp3|wav|aac|m4a")) {
            color = 0xFF7ED321;
        } else if (ext.matches("mp4|3gp|avi|mov|mkv")) {
            color = 0xFFD0021B;
        } else if (ext.matches("txt|doc|docx|pdf|xls|xlsx|ppt|pptx")) {
            color = 0xFFF5A623;
        } else {
            color = 0xFF9B9B9B;
        }
        imageView.setImageDrawable(new ColorDrawable(color));
    }

    /** The icon of a file given by its name or extension (the options and listener of pictures are not used). */
    public void setFileIcon(Context context, boolean isFromDiskCache, String path, String nameOrExtension,
                            ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener) {
        String name = nameOrExtension == null ? "" : nameOrExtension;
        setFileIcon(context, path, name.substring(name.lastIndexOf('.') + 1), imageView);
    }
}
