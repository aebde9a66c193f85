package com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;

import rx.Observable;

/**
 * An entry of the gallery's long-click menu on an image.
 */
public interface ILongClickItem {

    /** The entry's text. */
    String getLable(Context context);

    /** Emits whether the entry is offered for this image. */
    Observable<Boolean> isAvailable(@NonNull Context context, @NonNull String imageUrl, @NonNull File file, @Nullable Bitmap bmp);

    /** Runs the entry on this image. */
    void onClick(@NonNull Context context, @NonNull String imageUrl, @NonNull File file, @Nullable Bitmap bmp);
}
