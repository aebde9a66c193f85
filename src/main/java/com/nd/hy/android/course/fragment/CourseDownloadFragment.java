/*
 * Lists every download task from DownloadManager with its title and state. afterCreate wires the
 * list and the empty text. Each onResume registers a DownloadEventReceiver and reloads, and each
 * onPause unregisters it. Every download event reloads the whole list into mTasks, which the
 * adapter reads; an empty list shows the empty text.
 */
package com.nd.hy.android.course.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.message.DownloadEventReceiver;
import com.nd.sdp.ele.android.download.core.message.OnDownloadEventCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The courses' downloads (fragment "courseDownload", page alldownloadlist): every download task
 * with its title and state, refreshed on the download core's events while shown.
 */
public class CourseDownloadFragment extends BaseCourseFragment implements OnDownloadEventCallback {
    /**
     * The copy the adapter reads. It is replaced in full on each refresh and never edited row by
     * row.
     */
    private final List<DownloadTask> mTasks = new ArrayList<>();
    private TaskAdapter mAdapter;
    private TextView mTvEmpty;
    /**
     * Non-null only between onResume and onPause. The null check there keeps a second receiver
     * from being registered.
     */
    private DownloadEventReceiver mDownloadEventReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.course_fragment_course_download;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        ListView listView = findViewCall(R.id.lv_course_download);
        mTvEmpty = findViewCall(R.id.tv_course_download_empty);
        mAdapter = new TaskAdapter();
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mDownloadEventReceiver == null) {
            mDownloadEventReceiver = new DownloadEventReceiver(this, 1000L);
            mDownloadEventReceiver.registerDownloadEvent(getContext());
        }
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mDownloadEventReceiver != null) {
            mDownloadEventReceiver.unregisterDownloadEvent(getContext());
            // Cleared after unregistering so that the next onResume builds and registers a fresh
            // receiver.
            mDownloadEventReceiver = null;
        }
    }

    @Override
    public void onDownloadEvent(Bundle bundle) {
        refresh();
    }

    private void refresh() {
        // Until afterCreate has set the adapter, mTvEmpty is also unset; returning early avoids a
        // NullPointerException.
        if (mAdapter == null) {
            return;
        }
        mTasks.clear();
        // Fetched anew each time, in the order DownloadManager returns them.
        mTasks.addAll(DownloadManager.getInstance().getDownloadTasks());
        mAdapter.notifyDataSetChanged();
        // For example, zero tasks show the empty text and three tasks hide it.
        mTvEmpty.setVisibility(mTasks.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Every state not listed falls back to the waiting label. A null status throws a
     * NullPointerException in the switch.
     */
    private static int statusText(DownloadStatus status) {
        switch (status) {
            case STATUS_COMPLETED:
                return R.string.ele_cs_dl_status_completed;
            case STATUS_DOWNLOADING:
                return R.string.ele_cs_dl_status_downloading;
            case STATUS_PAUSE:
                return R.string.ele_cs_dl_status_paused;
            case STATUS_ERROR:
                return R.string.ele_cs_dl_status_error;
            default:
                return R.string.ele_cs_dl_status_waiting;
        }
    }

    private class TaskAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mTasks.size();
        }

        @Override
        public DownloadTask getItem(int position) {
            return mTasks.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The download task id doubles as the row id.
            return mTasks.get(position).getTaskId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given. Title and status are set on every call, so
            // a reused row never shows another task's text.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.course_list_item_download_task, parent, false);
            DownloadTask task = getItem(position);
            ((TextView) view.findViewById(R.id.tv_download_task_title)).setText(task.getTitle());
            ((TextView) view.findViewById(R.id.tv_download_task_status)).setText(statusText(task.getStatus()));
            return view;
        }
    }
}
