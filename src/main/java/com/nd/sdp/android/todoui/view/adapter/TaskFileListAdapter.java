/*
 * Shows a task's files read-only. There is no add tile and no count cap, and each row is a normal,
 * audio or picture view, chosen by the file's type and filled through showFile. setTask stores the
 * task that every bound row receives alongside its file.
 */
package com.nd.sdp.android.todoui.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.android.todosdk.data.TDLFile;
import com.nd.sdp.android.todosdk.data.TDLTask;
import com.nd.sdp.android.todosdk.enumConst.TDLFileType;
import com.nd.sdp.android.todoui.common.utils.NetworkUtils2;
import com.nd.sdp.android.todoui.view.widget.taskFile.audioItem.TDLTaskFileAudioItemView;
import com.nd.sdp.android.todoui.view.widget.taskFile.normalItem.TDLTaskFileNormalItemView;
import com.nd.sdp.android.todoui.view.widget.taskFile.pictureItem.TDLTaskFilePictureItemView;

import java.util.ArrayList;
import java.util.List;

public class TaskFileListAdapter extends BaseListAdapter<TDLFile> {
    private TDLTask task;


    public TaskFileListAdapter(Activity context) {
        super(context);
    }

    public void setTask(TDLTask task) {
        this.task = task;
    }

    @Override
    public void setItems(List<TDLFile> items) {
        // Contents are copied into the adapter's existing list, so the caller's list is not kept;
        // null or empty input leaves the list empty.
        if (null == this.items) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        if (!NetworkUtils2.isEmpty(items)) {
            this.items.addAll(items);
        }
        // Unlike the base setItems, onDataChanged is not called here.
        notifyDataSetChanged();
    }

    @Override
    public List<TDLFile> getItems() {
        // Returns the list as is, without creating one when it is null.
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        // The file type value is used directly as the view type, within the range set by
        // getViewTypeCount.
        return items.get(position).getFileType().getValue();
    }

    @Override
    public int getViewTypeCount() {
        return TDLFileType.values().length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createItemView(position);
        }
        bindItemView(convertView, position);
        return convertView;
    }

    private View createItemView(int position) {
        int fileType = getItemViewType(position);
        return fileType == TDLFileType.Normal.getValue() ?
                new TDLTaskFileNormalItemView(context) :
                fileType == TDLFileType.Audio.getValue() ?
                        new TDLTaskFileAudioItemView(context) :
                        fileType == TDLFileType.Image.getValue() ?
                                new TDLTaskFilePictureItemView(context) :
                                null;
    }

    private void bindItemView(View itemView, int position) {
        if (itemView instanceof TDLTaskFileAudioItemView) {
            ((TDLTaskFileAudioItemView) itemView).showFile(this.task, getItem(position));
        } else if (itemView instanceof TDLTaskFileNormalItemView) {
            ((TDLTaskFileNormalItemView) itemView).showFile(this.task, getItem(position));
        } else if (itemView instanceof TDLTaskFilePictureItemView) {
            ((TDLTaskFilePictureItemView) itemView).showFile(this.task, getItem(position));
        }
    }

}
