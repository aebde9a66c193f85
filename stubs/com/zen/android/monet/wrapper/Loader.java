// Stand-in for the image loader's request factory: load(url) starts a request for an image.
package com.zen.android.monet.wrapper;

import android.content.Context;

public class Loader {
    private final Context context;

    Loader(Context context) {
        this.context = context;
    }

    public RequestBuilder load(String url) {
        return new RequestBuilder(context, url);
    }
}
