// Stand-in for the live common resources' keyboard height listener.
package com.nd.live.commonres.yule;

public interface KeyboardHeightObserver {
    void onKeyboardHeightChanged(int height, int orientation);
}
