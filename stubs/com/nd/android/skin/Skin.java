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

    public static Skin getSkin(Context context) {
        return create(context);
    }

    /** Lets a skin restyle the menu's items; with no skin installed they keep the app's own look. */
    public void enableMenuChangeable(Context context, android.view.Menu menu, int menuResId) {
    }

    public void destroy() {
    }

    /** Loads the skin package at the path; none can be installed here, so the listener hears of a failure. */
    public static void changeSkin(Context context, String skinPath, com.nd.android.skin.listener.ILoaderListener listener) {
        listener.onStart();
        listener.onFailed();
    }
}
