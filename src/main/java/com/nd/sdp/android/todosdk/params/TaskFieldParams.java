/*
 * Puts the task fields that creating and editing share into the inherited arguments map under the
 * server's key names. Each setter replaces any earlier value for its key.
 */
package com.nd.sdp.android.todosdk.params;

import com.nd.sdp.android.todosdk.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields that creating and editing a task share.
 */
public class TaskFieldParams extends BaseParams {

    public void setTitle(String title) {
        arguments.put("title", title);
    }

    /** The deadline, in milliseconds; sent as the server's time text. */
    public void setEndTime(long endTime) {
        arguments.put("dead_time", TimeUtils.formatServerTime(endTime));
    }

    public void setPriority(int priority) {
        arguments.put("priority", priority);
    }

    public void setIsStar(int isStar) {
        arguments.put("is_star", isStar);
    }

    public void setIfReceiveRemind(int ifReceiveRemind) {
        arguments.put("if_receive_remind", ifReceiveRemind);
    }

    /** The users to remind, as a JSON array text of uids. */
    public void setRemindUser(String remindUser) {
        // A JSON array text such as ["12","34"] gives the list 12, 34. Text that isn't a JSON
        // array is sent as a one-item list of that text, and null sends an empty list.
        List<String> users = new ArrayList<>();
        if (remindUser != null) {
            try {
                org.json.JSONArray array = new org.json.JSONArray(remindUser);
                for (int i = 0; i < array.length(); i++) {
                    users.add(array.getString(i));
                }
            } catch (org.json.JSONException e) {
                users.add(remindUser);
            }
        }
        arguments.put("receive_user", users);
    }

    public void setRemindType(String remindType) {
        arguments.put("receive_type", remindType);
    }

    protected void putReminds(List<Integer> reminds) {
        // The list is copied so later changes to the caller's list don't reach the request; null
        // becomes an empty list.
        arguments.put("remind", reminds == null ? new ArrayList<Integer>() : new ArrayList<>(reminds));
    }
}
