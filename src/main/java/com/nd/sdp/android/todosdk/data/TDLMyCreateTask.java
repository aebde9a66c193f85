package com.nd.sdp.android.todosdk.data;

import com.nd.sdp.android.todosdk.dao.TaskStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * A task the user created: its creator may also change its receivers and attachments.
 */
public class TDLMyCreateTask extends TDLTask {

    /** Adds and removes receivers by uid. */
    public Observable<TDLTask> getUpdateMemberObservable(List<Long> added, List<Long> removed) {
        Map<String, Object> body = new HashMap<>();
        body.put("add", added == null ? new ArrayList<Long>() : added);
        body.put("remove", removed == null ? new ArrayList<Long>() : removed);
        List<TDLReceiverInfo> receivers = new ArrayList<>();
        for (TDLReceiverInfo receiver : getReceivers()) {
            if (removed == null || !removed.contains(receiver.getUid())) {
                receivers.add(receiver);
            }
        }
        if (added != null) {
            for (Long uid : added) {
                TDLReceiverInfo receiver = new TDLReceiverInfo();
                receiver.setUid(uid);
                receivers.add(receiver);
            }
        }
        setReceivers(receivers);
        return update("members", body);
    }

    /** Adds and removes attachments. */
    public Observable<TDLTask> getUpdateAttachmentObservable(List<TDLFile> added, List<TDLFile> removed) {
        Map<String, Object> body = new HashMap<>();
        body.put("add", TaskStore.toFileInfos(added));
        body.put("remove", TaskStore.toFileInfos(removed));
        List<TDLFile> files = new ArrayList<>(getAttachments());
        if (removed != null) {
            files.removeAll(removed);
        }
        if (added != null) {
            files.addAll(added);
        }
        setAttachments(files);
        setAttachmentNum(files.size());
        return update("attachments", body);
    }
}
