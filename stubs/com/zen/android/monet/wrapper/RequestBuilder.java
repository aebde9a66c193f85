// Stand-in for the image loader's request: shows the placeholder, decodes a local file (path or
// file:// URL) on a background thread, then shows the bitmap or the error image and tells the listener;
// remote images are not fetched here (the error image shows).
package com.zen.android.monet.wrapper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.zen.android.monet.core.LoadException;
import com.zen.android.monet.core.LoadListener;
import com.zen.android.monet.core.LoadResult;

import java.io.File;

public class RequestBuilder {
    private final Context context;
    private final String url;
    private int placeHolder;
    private int error;
    private LoadListener listener;

    RequestBuilder(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public RequestBuilder cacheSource() {
        return this;
    }

    public RequestBuilder placeHolder(int resId) {
        placeHolder = resId;
        return this;
    }

    public RequestBuilder error(int resId) {
        error = resId;
        return this;
    }

    public RequestBuilder listener(LoadListener loadListener) {
        listener = loadListener;
        return this;
    }

    public void into(final ImageView imageView) {
        if (placeHolder != 0) {
            imageView.setImageResource(placeHolder);
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = url.startsWith("file://") ? Uri.parse(url).getPath() : url;
                final Bitmap bitmap = path != null && new File(path).isFile() ? BitmapFactory.decodeFile(path) : null;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                            if (listener != null) {
                                listener.onFinish(new LoadResult(bitmap));
                            }
                        } else {
                            if (error != 0) {
                                imageView.setImageResource(error);
                            }
                            if (listener != null) {
                                listener.onException(new LoadException("cannot load " + url, null));
                            }
                        }
                    }
                });
            }
        }).start();
    }
}
