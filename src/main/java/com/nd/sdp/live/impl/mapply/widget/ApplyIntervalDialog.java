/*
 * Holds only the listener type that the duration picker reports through; the private constructor
 * prevents instances.
 */
package com.nd.sdp.live.impl.mapply.widget;

/**
 * 时长选择
 */
public final class ApplyIntervalDialog {
    private ApplyIntervalDialog() {
    }

    public interface IClickListener {
        /**
         * @param result 选中的时长（小时），如 "1.5"
         */
        void onResult(String result);
    }
}
