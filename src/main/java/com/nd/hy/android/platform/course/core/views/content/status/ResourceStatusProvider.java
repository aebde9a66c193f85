package com.nd.hy.android.platform.course.core.views.content.status;

import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.model.ResourceType;

import java.util.HashMap;
import java.util.Map;

/**
 * The download states of the listed resources, by the task description (type and uuid, see
 * DownloadHelper) and by task id.
 */
public enum ResourceStatusProvider {
    INSTANCE;

    private final Map<String, ResDownloadStatus> mStatusByKey = new HashMap<>();
    private final Map<Long, String> mKeyByTaskId = new HashMap<>();

    public synchronized void clearAll() {
        mStatusByKey.clear();
        mKeyByTaskId.clear();
    }

    public synchronized boolean containsDownloadStatus(ResourceType type, String uuid) {
        return mStatusByKey.containsKey(DownloadHelper.getTaskDescription(type, uuid));
    }

    /** Marks a resource as looked up with no download task. */
    public synchronized void putEmptyDownloadStatus(ResourceType type, String uuid) {
        mStatusByKey.put(DownloadHelper.getTaskDescription(type, uuid), new ResDownloadStatus(null, 0, 0));
    }

    public synchronized void putDownloadStatus(long taskId, String description, ResDownloadStatus status) {
        mStatusByKey.put(description, status);
        mKeyByTaskId.put(taskId, description);
    }

    /** Drops the task; its resource goes back to "no download task". */
    public synchronized void removeDownloadStatus(long taskId, String description) {
        mKeyByTaskId.remove(taskId);
        mStatusByKey.put(description, new ResDownloadStatus(null, 0, 0));
    }

    public synchronized ResDownloadStatus getDownloadStatus(long taskId) {
        String key = mKeyByTaskId.get(taskId);
        return key == null ? null : mStatusByKey.get(key);
    }

    public synchronized ResDownloadStatus getDownloadStatus(ResourceType type, String uuid) {
        return mStatusByKey.get(DownloadHelper.getTaskDescription(type, uuid));
    }

    public synchronized String getTaskDescription(long taskId) {
        return mKeyByTaskId.get(taskId);
    }
}
