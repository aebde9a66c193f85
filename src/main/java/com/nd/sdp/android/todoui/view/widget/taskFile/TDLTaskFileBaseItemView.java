/*
 * Shows one attachment of a task in a layout the subclass names, and can fetch the attachment's
 * content in the background. showFile or bindFile stores the task, file and listener, builds the
 * views and listeners once, then rebinds data on every call. downloadFile marks the file as
 * downloading and copies it from the content server on a worker thread. It posts the outcome back
 * to the main thread through the onFileDownloaded and onFileDownloadFailed hooks, which subclasses
 * override.
 */
package com.nd.sdp.android.todoui.view.widget.taskFile;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.todosdk.data.TDLFile;
import com.nd.sdp.android.todosdk.data.TDLMyCreateTask;
import com.nd.sdp.android.todosdk.data.TDLTask;
import com.nd.sdp.android.todosdk.enumConst.TDLFileState;
import com.nd.smartcan.content.CsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Base of an attachment cell: shows one attachment of a task, fetches its content from the content
 * server where it is not on this device, and, in the editor, offers to take it off the task.
 */
public abstract class TDLTaskFileBaseItemView extends RelativeLayout {

    /** Told when the user takes an attachment off the task. */
    public interface OnFileItemListener {
        void onFileDelete(TDLFile file);
    }

    protected final Context context;
    protected TDLFile fileData;
    protected TDLTask task;
    protected long taskId;
    protected OnFileItemListener itemListener;
    /**
     * Set on the first showFile, so initViews and bindListeners run once for this view while
     * bindData runs on every show.
     */
    private boolean viewsReady;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TDLTaskFileBaseItemView(Context context) {
        super(context);
        this.context = context;
        // Called from the constructor, before subclass fields are set, so getLayoutId must return
        // a constant and not read instance state.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
    }

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void bindListeners() {
        View delete = findViewById(R.id.iv_file_delete);
        if (delete != null) {
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        // Passes the file bound at click time, not when the listener was attached,
                        // because fileData is read inside the click.
                        itemListener.onFileDelete(fileData);
                    }
                }
            });
        }
    }

    protected void bindData() {
        View delete = findViewById(R.id.iv_file_delete);
        if (delete != null) {
            // Deletable only in the editor (a listener is set), with a task that is either unsaved
            // or the user's own: seqID 0 gives a visible button, while a plain TDLTask with seqID
            // 42 hides it.
            boolean editable = itemListener != null && task != null && (task.getSeqID() <= 0 || task instanceof TDLMyCreateTask);
            delete.setVisibility(editable ? VISIBLE : GONE);
        }
    }

    /** Shows an attachment of the task. */
    public void showFile(TDLTask task, TDLFile file) {
        this.task = task;
        // 0 when there is no task.
        this.taskId = task == null ? 0 : task.getSeqID();
        this.fileData = file;
        if (!viewsReady) {
            viewsReady = true;
            initViews();
            bindListeners();
        }
        bindData();
    }

    /** Shows an attachment in the editor, where it may be taken off. */
    public void bindFile(TDLTask task, TDLFile file, OnFileItemListener listener) {
        // The listener is stored before showFile so that bindData already sees it when it decides
        // on the delete button.
        this.itemListener = listener;
        showFile(task, file);
    }

    /** Fetches the attachment from the content server into this app's files, off the main thread. */
    protected void downloadFile() {
        final TDLFile file = fileData;
        if (file == null || TextUtils.isEmpty(file.getDentryID())) {
            // The failure hook runs at once on the calling thread, and file may be null at this
            // point.
            onFileDownloadFailed(file, new IOException("the attachment is on no server"));
            return;
        }
        file.setFileState(TDLFileState.DOWNLOADING);
        onFileDownloadReset();
        // Only the last path part of the name is kept, so "docs/a.pdf" under entry id X lands at
        // tdl_files/X_a.pdf; the entry id prefix keeps same-named files of different entries
        // apart.
        final File target = new File(context.getFilesDir(), "tdl_files/" + file.getDentryID() + "_" + new File(String.valueOf(file.getFileName())).getName());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(CsManager.getDownCsUrlByStatic("/" + file.getDentryID()), target);
                    // Results return through the main-thread handler, so the hooks may touch
                    // views.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            file.setLocalFilePath(target.getAbsolutePath());
                            onFileDownloaded(file);
                        }
                    });
                } catch (final IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The state goes back to not downloaded before the failure hook sees
                            // the file.
                            file.setFileState(TDLFileState.NOT_DOWNLOAD);
                            onFileDownloadFailed(file, e);
                        }
                    });
                }
            }
        }).start();
    }

    private static void fetch(String url, File target) throws IOException {
        // Creates the tdl_files folder on first use.
        target.getParentFile().mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Both streams close, and the connection is then dropped in finally, on success or on
        // error.
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            connection.disconnect();
        }
    }

    public void onFileDownloaded(TDLFile file) {
        bindData();
    }

    public void onFileDownloadFailed(TDLFile file, Throwable e) {
    }

    public void onFileDownloadReset() {
    }
}
