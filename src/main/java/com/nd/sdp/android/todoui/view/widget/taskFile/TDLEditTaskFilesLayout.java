/*
 * Keeps three lists in step: files is what the grid shows, addedFiles holds those added since the
 * last bindTask, and deletedFiles holds attachments the task already had that were since taken
 * off. addFile and setPictureList both feed additions through addFiles. A delete tap on a cell
 * comes back through the adapter's listener to removeFile. Each change ends in refresh, which
 * hands the adapter a copy of files, so the grid never holds this layout's own list.
 */
package com.nd.sdp.android.todoui.view.widget.taskFile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.nd.android.common.widget.player.AudioRecordPlayer;
import com.nd.android.social.audiorecorder.view.AudioRecordDialog;
import com.nd.sdp.android.todosdk.data.TDLFile;
import com.nd.sdp.android.todosdk.data.TDLImageFile;
import com.nd.sdp.android.todosdk.data.TDLTask;
import com.nd.sdp.android.todoui.view.adapter.TaskFileAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The attachments of the task editor: those the task had (which may be taken off) and those added
 * now; the editor sends the added and the taken-off ones.
 */
public class TDLEditTaskFilesLayout extends GridView {

    private final TaskFileAdapter adapter;
    private final List<TDLFile> files = new ArrayList<>();
    private final List<TDLFile> addedFiles = new ArrayList<>();
    private final List<TDLFile> deletedFiles = new ArrayList<>();
    private TDLTask task;
    private AudioRecordDialog.IOnRecordDialogResultListener recordDialogResultListener;

    public TDLEditTaskFilesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Three attachment cells per row.
        setNumColumns(3);
        adapter = new TaskFileAdapter(context);
        adapter.setItemListener(new TDLTaskFileBaseItemView.OnFileItemListener() {
            @Override
            public void onFileDelete(TDLFile file) {
                removeFile(file);
            }
        });
        setAdapter(adapter);
    }

    /** The task and the attachments it already has (null for none). */
    public void bindTask(TDLTask task, List<TDLFile> existing) {
        this.task = task;
        files.clear();
        addedFiles.clear();
        // Binding starts a fresh edit, so changes made against an earlier task are forgotten.
        deletedFiles.clear();
        if (existing != null) {
            files.addAll(existing);
        }
        refresh();
    }

    public void addFiles(List<TDLFile> newFiles) {
        if (newFiles != null) {
            for (TDLFile file : newFiles) {
                files.add(file);
                addedFiles.add(file);
            }
        }
        refresh();
    }

    public void addFile(TDLFile file) {
        List<TDLFile> one = new ArrayList<>();
        one.add(file);
        addFiles(one);
    }

    /** Adds the pictures picked (by local path) that are not attached yet. */
    public void setPictureList(List<String> paths) {
        List<TDLFile> pictures = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                // Pictures whose local path is already among the attached files are skipped.
                if (!hasLocalPath(path)) {
                    TDLImageFile picture = new TDLImageFile();
                    picture.setLocalFilePath(path);
                    picture.setFileName(new File(path).getName());
                    pictures.add(picture);
                }
            }
        }
        addFiles(pictures);
    }

    private boolean hasLocalPath(String path) {
        for (TDLFile file : files) {
            if (path.equals(file.getLocalFilePath())) {
                return true;
            }
        }
        return false;
    }

    private void removeFile(TDLFile file) {
        files.remove(file);
        // A file added in this session is simply dropped from addedFiles, so it is never sent;
        // only a file the task already had is recorded for deletion. With A and B bound and C
        // added, removing C leaves both lists empty, while removing A puts A in deletedFiles.
        if (!addedFiles.remove(file)) {
            deletedFiles.add(file);
        }
        refresh();
    }

    private void refresh() {
        adapter.setTaskFiles(task, new ArrayList<>(files));
    }

    public List<TDLFile> getFileList() {
        // Returns the layout's own list, not a copy, unlike the two getters below.
        return files;
    }

    public List<TDLFile> getAddFileList() {
        return new ArrayList<>(addedFiles);
    }

    public List<TDLFile> getDeleteFileList() {
        return new ArrayList<>(deletedFiles);
    }

    public void setRecordDialogResultListener(AudioRecordDialog.IOnRecordDialogResultListener listener) {
        this.recordDialogResultListener = listener;
    }

    public void release() {
        // Stops whatever the shared audio player is playing, so playback started from a voice cell
        // does not go on after release.
        AudioRecordPlayer.INSTANCE.stop();
        recordDialogResultListener = null;
    }
}
