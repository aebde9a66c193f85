/*
 * Shows a task's attached files for editing, with an optional add tile after the last file.
 * setTaskFiles stores the task, decides whether adding is allowed, and goes through the base
 * setItems, whose onDataChanged hook caches the file count. getCount, getFile and getItemViewType
 * all read that cached count. The view type picks the item view that is created (add, normal,
 * audio or picture), and bindItemView passes the task, the file and the item listener to file
 * views. The number of tiles shown is capped at 9.
 */
package com.nd.sdp.android.todoui.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.android.todosdk.data.TDLFile;
import com.nd.sdp.android.todosdk.data.TDLMyCreateTask;
import com.nd.sdp.android.todosdk.data.TDLTask;
import com.nd.sdp.android.todosdk.enumConst.TDLFileType;
import com.nd.sdp.android.todoui.view.widget.taskFile.TDLEditTaskFileAddItemView;
import com.nd.sdp.android.todoui.view.widget.taskFile.TDLTaskFileBaseItemView;
import com.nd.sdp.android.todoui.view.widget.taskFile.audioItem.TDLEditTaskFileAudioItemView;
import com.nd.sdp.android.todoui.view.widget.taskFile.normalItem.TDLEditTaskNormalFileItemView;
import com.nd.sdp.android.todoui.view.widget.taskFile.pictureItem.TDLEditTaskFilePictureItemView;

import java.util.List;

public class TaskFileAdapter extends BaseListAdapter<TDLFile> {
    private TDLTask task;
    private boolean addEnabled;
    private int fileCount;
    private TDLTaskFileBaseItemView.OnFileItemListener itemListener;


    public TaskFileAdapter(Context context) {
        super(context);
        addEnabled = false;
        fileCount = 0;
    }

    public void setTaskFiles(@NonNull TDLTask task, List<TDLFile> files) {
        this.task = task;
        // Adding is allowed when the task's seq id is 0 or less, or when the task is a
        // TDLMyCreateTask.
        this.addEnabled = this.task.getSeqID() <= 0 || this.task instanceof TDLMyCreateTask;
        // Calling the base method avoids the overridden setItems below, which would route straight
        // back here.
        super.setItems(files);
    }

    @Override
    public void setItems(List<TDLFile> items) {
        // Plain setItems keeps the current task, so setTaskFiles must have set a task first; with
        // a null task, getSeqID throws NullPointerException.
        setTaskFiles(task, items);
    }

    @Override
    protected void onDataChanged() {
        super.onDataChanged();
        // The size is cached only when a base set or add method fires this hook, and the count
        // methods read this cached value.
        this.fileCount = this.items.size();
    }

    public void setItemListener(TDLTaskFileBaseItemView.OnFileItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getCount() {
        // Examples: no files gives 0 even when adding is allowed; 3 files with adding allowed
        // gives 4, the fourth being the add tile; 9 files with adding allowed gives min(10, 9) =
        // 9, so no add tile shows once 9 files exist.
        return fileCount == 0 ? fileCount : (addEnabled ? Math.min(fileCount + 1, 9) : Math.min(fileCount, 9));
    }

    @Override
    public TDLFile getItem(int position) {
        return getFile(position);
    }

    public TDLFile getFile(int position) {
        // A position past the files returns a new ADD-type file with no data when adding is
        // allowed, and otherwise null.
        return position < 0 ? null : (position < fileCount ? items.get(position) : (addEnabled ? new TDLFile(null, TDLFileType.ADD) : null));
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to fileCount is the add tile; every lower position uses its own
        // file's type.
        return position == fileCount ? TDLFileType.ADD.getValue() : items.get(position).getFileType().getValue();
    }

    @Override
    public int getViewTypeCount() {
        // There is one view type per TDLFileType value, so a recycled view is reused only for a
        // row of the same kind.
        return TDLFileType.values().length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A view is created only when none is recycled; recycling follows getItemViewType, so
            // a reused view matches the row's kind.
            convertView = createItemView(position);
        }
        bindItemView(convertView, position);
        return convertView;
    }

    private View createItemView(int position) {
        int fileType = getItemViewType(position);
        return fileType == TDLFileType.ADD.getValue() ?
                new TDLEditTaskFileAddItemView(context) :
                fileType == TDLFileType.Normal.getValue() ?
                        new TDLEditTaskNormalFileItemView(context) :
                        fileType == TDLFileType.Audio.getValue() ?
                                new TDLEditTaskFileAudioItemView(context) :
                                fileType == TDLFileType.Image.getValue() ?
                                        new TDLEditTaskFilePictureItemView(context) :
                                        null;
    }

    /**
     * The add tile matches none of these branches, so it is never bound and keeps the state its
     * constructor gave it.
     */
    private void bindItemView(View itemView, int position) {
        if (itemView instanceof TDLEditTaskFileAudioItemView) {
            ((TDLEditTaskFileAudioItemView) itemView).bindFile(this.task, getFile(position), this.itemListener);
        } else if (itemView instanceof TDLEditTaskNormalFileItemView) {
            ((TDLEditTaskNormalFileItemView) itemView).bindFile(this.task, getFile(position), this.itemListener);
        } else if (itemView instanceof TDLEditTaskFilePictureItemView) {
            ((TDLEditTaskFilePictureItemView) itemView).bindFile(this.task, getFile(position), this.itemListener);
        }
    }
}
