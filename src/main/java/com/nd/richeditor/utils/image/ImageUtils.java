/*
 * Loads an image from a URL into an ImageView through the Monet loader, showing a loading
 * placeholder and a failure image. Load events can optionally be relayed to a caller-supplied
 * LoadImageListener. The listener hears onStart directly from showImage, and the remaining events
 * come from Monet.
 */
package com.nd.richeditor.utils.image;

import android.text.TextUtils;
import android.widget.ImageView;

import com.nd.app.preschool.training.R;
import com.zen.android.monet.core.LoadException;
import com.zen.android.monet.core.LoadListener;
import com.zen.android.monet.core.LoadResult;
import com.zen.android.monet.wrapper.Monet;
import com.zen.android.monet.wrapper.RequestBuilder;

public class ImageUtils {

    private ImageUtils() {

    }

    /**
     * 显示下载图片
     * @param imgView 显示图片的view
     * @param imageUrl 下载图片url
     * @param listener 监听图片下载
     */
    public static void showImage(ImageView imgView, String imageUrl, final LoadImageListener listener) {
        // For a null view, a view without a context or an empty URL, the method returns at once
        // and the listener gets no callback, not even onStart.
        if (imgView == null || imgView.getContext() == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }

        //加载原始图片
        RequestBuilder rb = Monet.with(imgView.getContext()).load(imageUrl).cacheSource().
                placeHolder(R.drawable.richeditor_image_loading).
                error(R.drawable.richeditor_image_failed);

        // Monet's callbacks are forwarded one to one. A listener is attached only when one is
        // given, so a null listener loads with no callbacks.
        if (listener != null) {
            rb.listener(new LoadListener() {
                @Override
                public void onFinish(LoadResult loadResult) {
                    if (listener != null) {
                        listener.onFinish(loadResult);
                    }
                }

                @Override
                public void onException(LoadException e) {
                    if (listener != null) {
                        listener.onException(e);
                    }
                }

                @Override
                public void onProgress(long current, long total) {
                    if (listener != null) {
                        listener.onProgress(current, total);
                    }
                }
            });
        }

        if (listener != null) {
            // onStart is called before into() begins the load, so it comes before any forwarded
            // callback, including one fired at once from cache.
            listener.onStart();
        }
        rb.into(imgView);
    }

    /**
     * 下载图片监听
     */
    public interface LoadImageListener {
        /**
         * Called by showImage itself; the other three methods mirror Monet's LoadListener.
         */
        void onStart();
        void onFinish(LoadResult loadResult);
        void onException(LoadException e);
        void onProgress(long current, long total);
    }
}
