package com.nd.sdp.android.todosdk.params;

import com.nd.sdp.android.todosdk.data.TDLFile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A new task: its fields, receivers and attachments ("attach_body", the TDLFile list); each new
 * task gets its own client task id.
 */
public class CreateTaskParams extends TaskFieldParams {

    public CreateTaskParams() {
        arguments.put("client_taskid", UUID.randomUUID().toString());
    }

    public void setReceivers(List<Long> receivers) {
        arguments.put("recv_uids", receivers == null ? new ArrayList<Long>() : new ArrayList<>(receivers));
    }

    public void setAttachment(List<TDLFile> attachment) {
        arguments.put("attach_body", attachment == null ? new ArrayList<TDLFile>() : new ArrayList<>(attachment));
    }

    public void setReminds(List<Integer> reminds) {
        putReminds(reminds);
    }
}
