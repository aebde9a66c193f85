// Stand-in for the e-learning download core's event dispatcher: the download manager sends each
// task event (a Bundle with its kind, task id, progress and size) to the registered receivers.
package com.nd.sdp.ele.android.download.core.service;

import android.os.Bundle;

import com.nd.sdp.ele.android.download.core.message.DownloadEventReceiver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventDispatcher {
    public static final String EVENT_ADD = "add";
    public static final String EVENT_DELETED = "deleted";
    public static final String EVENT_PREPARED = "prepared";
    public static final String EVENT_START = "start";
    public static final String EVENT_PROGRESS = "progress";
    public static final String EVENT_SPEED = "speed";
    public static final String EVENT_STATUS = "status";

    private static final String KEY_EVENT = "event";
    private static final String KEY_TASK_ID = "task_id";
    private static final String KEY_PROGRESS = "progress";
    private static final String KEY_FILE_SIZE = "file_size";

    private static final List<DownloadEventReceiver> sReceivers = new CopyOnWriteArrayList<>();

    public static void register(DownloadEventReceiver receiver) {
        if (!sReceivers.contains(receiver)) {
            sReceivers.add(receiver);
        }
    }

    public static void unregister(DownloadEventReceiver receiver) {
        sReceivers.remove(receiver);
    }

    public static void send(String event, long taskId, int progress, long fileSize) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_EVENT, event);
        bundle.putLong(KEY_TASK_ID, taskId);
        bundle.putInt(KEY_PROGRESS, progress);
        bundle.putLong(KEY_FILE_SIZE, fileSize);
        for (DownloadEventReceiver receiver : sReceivers) {
            receiver.receive(bundle);
        }
    }

    private static boolean is(Bundle bundle, String event) {
        return event.equals(bundle.getString(KEY_EVENT));
    }

    public static boolean isAdd(Bundle bundle) {
        return is(bundle, EVENT_ADD);
    }

    public static boolean isDeleted(Bundle bundle) {
        return is(bundle, EVENT_DELETED);
    }

    public static boolean isPrepared(Bundle bundle) {
        return is(bundle, EVENT_PREPARED);
    }

    public static boolean isStart(Bundle bundle) {
        return is(bundle, EVENT_START);
    }

    public static boolean isProgress(Bundle bundle) {
        return is(bundle, EVENT_PROGRESS);
    }

    public static boolean isSpeed(Bundle bundle) {
        return is(bundle, EVENT_SPEED);
    }

    public static long getTaskId(Bundle bundle) {
        return bundle.getLong(KEY_TASK_ID);
    }

    public static int getTaskProgress(Bundle bundle) {
        return bundle.getInt(KEY_PROGRESS);
    }

    public static long getTaskFileSize(Bundle bundle) {
        return bundle.getLong(KEY_FILE_SIZE);
    }
}
