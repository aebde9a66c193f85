// Stand-in for the live common resources' keyboard height provider: measures how much of the window's
// root view the soft keyboard covers whenever the layout changes, and tells the observer.
package com.nd.live.commonres.yule;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightProvider {
    private final Activity activity;
    private KeyboardHeightObserver observer;
    private View root;
    private final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (observer == null || root == null) {
                return;
            }
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int height = Math.max(0, root.getRootView().getHeight() - visible.bottom);
            observer.onKeyboardHeightChanged(height, activity.getResources().getConfiguration().orientation);
        }
    };

    public KeyboardHeightProvider(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    public void close() {
        observer = null;
        if (root != null) {
            root.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }
}
