// Stand-in for the common time picker's result callback.
package com.nd.sdp.android.common.ui.timepicker;

import com.nd.sdp.android.common.ui.timepicker.data.TimePickerResult;

public interface OnResultListener {
    void onResult(TimePickerResult... result);
}
