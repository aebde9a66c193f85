// Stand-in for the Monet image loader: loads through Glide (which the app has) and reports the end
// to the listener.
package com.zen.android.monet.wrapper;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zen.android.monet.core.LoadException;
import com.zen.android.monet.core.LoadListener;
import com.zen.android.monet.core.LoadResult;

public final class Monet {
    private final Context context;

    private Monet(Context context) {
        this.context = context;
    }

    public static Monet with(Context context) {
        return new Monet(context);
    }

    public Request load(String path) {
        return new Request(context, path);
    }

    public static final class Request {
        private final Context context;
        private final String path;
        private LoadListener listener;

        Request(Context context, String path) {
            this.context = context;
            this.path = path;
        }

        public Request listener(LoadListener listener) {
            this.listener = listener;
            return this;
        }

        public void into(ImageView view) {
            Glide.with(context).load(path).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    if (listener != null) {
                        listener.onException(new LoadException("could not load " + model, e));
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                               boolean isFromMemoryCache, boolean isFirstResource) {
                    if (listener != null) {
                        listener.onFinish(new LoadResult(model));
                    }
                    return false;
                }
            }).into(view);
        }
    }
}
