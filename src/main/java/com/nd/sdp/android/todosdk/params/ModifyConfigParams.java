package com.nd.sdp.android.todosdk.params;

/**
 * Changes to the user's to-do settings: the default task duration in days.
 */
public class ModifyConfigParams extends BaseParams {

    public static final String KEY_END_TIME = "end_time";

    public void setEndTime(int days) {
        arguments.put(KEY_END_TIME, days);
    }
}
