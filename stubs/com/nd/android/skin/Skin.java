// Stand-in for the maker's skin library: no skin package is installed, so views keep the app's own resources.
package com.nd.android.skin;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

public class Skin {
    private Skin() {
    }

    public static Skin create(Context context) {
        return new Skin();
    }

    /** The resources of the installed skin; null, as none is installed. */
    public Resources getSkinResources() {
        return null;
    }

    public void addSkinChangeableView(Context context, View view, String attribute, int resId) {
    }

    public void destroy() {
    }
}
