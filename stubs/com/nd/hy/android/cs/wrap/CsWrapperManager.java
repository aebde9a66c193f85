// Stand-in for the content-service upload wrapper: a task uploads its local file through the CS SDK
// stand-in (to the REST stand-in) on a worker thread; tasks are kept by session and key, and the
// listeners hear of each finished task on the main thread. Putting a key again uploads it again.
package com.nd.hy.android.cs.wrap;

import android.os.Handler;
import android.os.Looper;

import com.nd.hy.android.cs.wrap.model.UploadTask;
import com.nd.smartcan.content.CsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CsWrapperManager {
    public interface UploadListener {
        void onUploadTaskChanged(UploadTask task);
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Map<String, UploadTask> TASKS = new LinkedHashMap<>();
    private static final List<UploadListener> LISTENERS = new CopyOnWriteArrayList<>();

    private CsWrapperManager() {
    }

    public static void addUploadListener(UploadListener listener) {
        if (!LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeUploadListener(UploadListener listener) {
        LISTENERS.remove(listener);
    }

    public static void putUploadTask(final CsContext csContext, String taskId, String localFile) {
        final UploadTask task;
        synchronized (TASKS) {
            UploadTask known = TASKS.get(csContext.getSession() + "/" + taskId);
            if (known != null && localFile.equals(known.getLocalFile())) {
                task = known;
                task.restart();
            } else {
                task = new UploadTask(taskId, csContext.getSession(), localFile);
                TASKS.put(csContext.getSession() + "/" + taskId, task);
            }
        }
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.succeed(CsManager.upload(new File(task.getLocalFile()), csContext.getPath(),
                            csContext.getSession()).getDentryId());
                } catch (Exception e) {
                    task.fail(e.getMessage());
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        for (UploadListener listener : LISTENERS) {
                            listener.onUploadTaskChanged(task);
                        }
                    }
                });
            }
        });
    }

    /** The tasks put under the session, in the order they were put. */
    public static List<UploadTask> getUploadTasks(String session) {
        List<UploadTask> tasks = new ArrayList<>();
        synchronized (TASKS) {
            for (UploadTask task : TASKS.values()) {
                if (task.getSession() != null && task.getSession().equals(session)) {
                    tasks.add(task);
                }
            }
        }
        return tasks;
    }

    /** Forgets the session's tasks. */
    public static void clear(String session) {
        synchronized (TASKS) {
            for (UploadTask task : getUploadTasks(session)) {
                TASKS.remove(session + "/" + task.getTaskId());
            }
        }
    }
}
