// Stand-in for the common time picker's cancel listener.
package com.nd.sdp.android.common.timepicker2.listener;

public interface OnCancelListener {
    void onCancel();
}
