package com.nd.sdp.android.todosdk.params;

import java.util.ArrayList;
import java.util.List;

/**
 * Changes a receiver may make to a task: only its remind times.
 */
public class ModifyTaskParams extends BaseParams {

    public void setRemindTime(List<Integer> reminds) {
        arguments.put("remind", reminds == null ? new ArrayList<Integer>() : new ArrayList<>(reminds));
    }
}
