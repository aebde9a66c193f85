package com.nd.sdp.android.todosdk.params;

import java.util.List;

/**
 * Changes to a task the user created.
 */
public class ModifyMyTaskParams extends TaskFieldParams {

    public void setRemindTime(List<Integer> reminds) {
        putReminds(reminds);
    }
}
