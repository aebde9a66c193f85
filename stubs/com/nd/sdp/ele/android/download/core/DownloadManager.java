// Stand-in for the e-learning download core: keeps the download tasks of this run, fetches each
// task's files one task at a time on a worker thread (plain HTTP GET into the task's local paths)
// and sends add, start, progress, status and delete events through the EventDispatcher.
package com.nd.sdp.ele.android.download.core;

import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.service.EventDispatcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    private final Map<Long, DownloadTask> mTasks = new LinkedHashMap<>();
    private final AtomicLong mNextId = new AtomicLong(1);
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** Queues the task and returns its id. */
    public long add(final DownloadTask task) {
        long taskId = mNextId.getAndIncrement();
        task.setTaskId(taskId);
        task.setStatus(DownloadStatus.STATUS_WAITING);
        synchronized (mTasks) {
            mTasks.put(taskId, task);
        }
        EventDispatcher.send(EventDispatcher.EVENT_ADD, taskId, 0, 0);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                runTask(task);
            }
        });
        return taskId;
    }

    public DownloadTask getDownloadTask(long taskId) {
        synchronized (mTasks) {
            return mTasks.get(taskId);
        }
    }

    public List<DownloadTask> getDownloadTasks() {
        synchronized (mTasks) {
            return new ArrayList<>(mTasks.values());
        }
    }

    /** Removes the task; with deleteFile its saved files go too. */
    public void delete(long taskId, boolean deleteFile) {
        DownloadTask task;
        synchronized (mTasks) {
            task = mTasks.remove(taskId);
        }
        if (task == null) {
            return;
        }
        if (deleteFile) {
            for (DownloadResource resource : task.getResources()) {
                new File(resource.getLocalPath()).delete();
            }
        }
        EventDispatcher.send(EventDispatcher.EVENT_DELETED, taskId, task.getProgress(), task.getFileSize());
    }

    private boolean isRemoved(DownloadTask task) {
        synchronized (mTasks) {
            return !mTasks.containsKey(task.getTaskId());
        }
    }

    private void runTask(DownloadTask task) {
        if (isRemoved(task)) {
            return;
        }
        long taskId = task.getTaskId();
        task.setStatus(DownloadStatus.STATUS_DOWNLOADING);
        EventDispatcher.send(EventDispatcher.EVENT_START, taskId, 0, task.getFileSize());
        try {
            int count = task.getResources().size();
            for (int i = 0; i < count; i++) {
                DownloadResource resource = task.getResources().get(i);
                fetch(task, resource, i, count);
            }
            task.setProgress(100);
            task.setStatus(DownloadStatus.STATUS_COMPLETED);
        } catch (Exception e) {
            task.setStatus(DownloadStatus.STATUS_ERROR);
        }
        EventDispatcher.send(EventDispatcher.EVENT_STATUS, taskId, task.getProgress(), task.getFileSize());
    }

    private void fetch(DownloadTask task, DownloadResource resource, int index, int count) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(resource.getUrl()).openConnection();
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            }
            long length = connection.getContentLength();
            resource.setFileSize(Math.max(0, length));
            task.setFileSize(task.getFileSize() + resource.getFileSize());
            File file = new File(resource.getLocalPath());
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    int part = length > 0 ? (int) (done * 100 / length) : 0;
                    task.setProgress((index * 100 + part) / count);
                    EventDispatcher.send(EventDispatcher.EVENT_PROGRESS, task.getTaskId(), task.getProgress(), task.getFileSize());
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
