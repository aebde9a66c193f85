/*
 * Lets the creator of a task change who receives it and which files are attached. Both methods
 * change this object's own lists as soon as they are called, even if the returned observable is
 * never subscribed or its request fails. They then hand a body with "add" and "remove" keys to
 * TDLTask.update, whose observable sends it, stores the answer and emits the changed task.
 */
package com.nd.sdp.android.todosdk.data;

import com.nd.sdp.android.todosdk.dao.TaskStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func0;

/**
 * A task the user created: its creator may also change its receivers and attachments.
 */
public class TDLMyCreateTask extends TDLTask {

    /** Adds and removes receivers by uid. */
    public Observable<TDLTask> getUpdateMemberObservable(List<Long> added, List<Long> removed) {
        // A null list is sent as an empty array, so the body always has both keys.
        Map<String, Object> body = new HashMap<>();
        body.put("add", added == null ? new ArrayList<Long>() : added);
        body.put("remove", removed == null ? new ArrayList<Long>() : removed);
        List<TDLReceiverInfo> receivers = new ArrayList<>();
        // Keeps each current receiver whose uid is not in removed; the long uid is boxed for
        // contains, which matches on Long equality.
        for (TDLReceiverInfo receiver : getReceivers()) {
            if (removed == null || !removed.contains(receiver.getUid())) {
                receivers.add(receiver);
            }
        }
        if (added != null) {
            // A new receiver holds only its uid, with null name and zero status and progress. A
            // uid that is already a receiver gets a second entry.
            for (Long uid : added) {
                TDLReceiverInfo receiver = new TDLReceiverInfo();
                receiver.setUid(uid);
                receivers.add(receiver);
            }
        }
        setReceivers(receivers);
        return update("members", body);
    }

    /** Adds and removes attachments; the added ones are uploaded to the content service first. */
    public Observable<TDLTask> getUpdateAttachmentObservable(final List<TDLFile> added, List<TDLFile> removed) {
        final Map<String, Object> body = new HashMap<>();
        body.put("remove", TaskStore.toFileInfos(removed));
        List<TDLFile> files = new ArrayList<>(getAttachments());
        if (removed != null) {
            // TDLFile doesn't override equals, so removeAll drops only the very instances held in
            // the attachment list.
            files.removeAll(removed);
        }
        if (added != null) {
            files.addAll(added);
        }
        setAttachments(files);
        setAttachmentNum(files.size());
        // defer puts off the upload until subscription, so each subscription uploads the added
        // files again and refills "add"; an upload IOException is emitted as an error instead of
        // thrown.
        return Observable.defer(new Func0<Observable<TDLTask>>() {
            @Override
            public Observable<TDLTask> call() {
                try {
                    body.put("add", TaskStore.toFileInfos(TaskStore.upload(added)));
                } catch (IOException e) {
                    return Observable.error(e);
                }
                return update("attachments", body);
            }
        });
    }
}
