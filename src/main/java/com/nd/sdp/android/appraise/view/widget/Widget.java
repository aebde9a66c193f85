/*
 * Declares an empty public class with only a no-argument constructor.
 */
package com.nd.sdp.android.appraise.view.widget;

public class Widget {

    public Widget() {

    }
}
