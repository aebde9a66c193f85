/*
 * A dialog that lists the segments of one replay, with the replay id taken from the arguments set
 * by newInstance. onCreateDialog starts loading the segments on an io thread and returns the
 * dialog at once. When the segments arrive on the main thread, the list is filled, the one
 * matching focusSegmentId is checked, and the activity is told whether the list is empty. A row
 * click passes that segment to the activity if it implements ISegmentActivityCallback, and the
 * subscription is dropped with the view.
 */
package com.nd.sdp.live.impl.list.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.nd.app.preschool.training.R;
import com.nd.sdp.live.core.play.dao.ReplayQueryDao;
import com.nd.sdp.live.core.play.entity.ReplaySegment;
import com.nd.sdp.live.impl.play.infs.ISegmentActivityCallback;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 回放的片段列表：标出当前片段，选中后交给所在界面
 */
public class ReplaySegmentDialogFragment extends DialogFragment {
    private static final String KEY_REPLAY_ID = "KEY_REPLAY_ID";
    /**
     * -1 until set, which checks no segment unless one has that id.
     */
    private long focusSegmentId = -1;
    private final List<ReplaySegment> segments = new ArrayList<>();
    private Subscription segmentSubscription;

    public static ReplaySegmentDialogFragment newInstance(String replayId) {
        ReplaySegmentDialogFragment fragment = new ReplaySegmentDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_REPLAY_ID, replayId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Has effect only if called before the segments arrive, because showSegments reads it once
     * while filling the list.
     */
    public void setFocusSegmentId(long focusSegmentId) {
        this.focusSegmentId = focusSegmentId;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An empty item list makes the dialog build its list view now, so showSegments can fill it
        // later.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.live_replay_segment_title)
                .setSingleChoiceItems(new CharSequence[0], -1, null)
                .create();
        // A missing argument bundle passes a null replay id to the query.
        String replayId = getArguments() == null ? null : getArguments().getString(KEY_REPLAY_ID);
        segmentSubscription = new ReplayQueryDao(replayId).getSegments()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ReplaySegment>>() {
                    @Override
                    public void call(List<ReplaySegment> loaded) {
                        // Replaces the held list, so positions in the click handler match the rows
                        // shown.
                        segments.clear();
                        segments.addAll(loaded);
                        if (getActivity() instanceof ISegmentActivityCallback) {
                            ((ISegmentActivityCallback) getActivity()).notifyDataIsEmpty(segments.isEmpty());
                        }
                        showSegments(dialog);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the activity is told the list is empty, and the dialog keeps
                        // no rows.
                        if (getActivity() instanceof ISegmentActivityCallback) {
                            ((ISegmentActivityCallback) getActivity()).notifyDataIsEmpty(true);
                        }
                    }
                });
        return dialog;
    }

    @Override
    public void onDestroyView() {
        if (segmentSubscription != null) {
            // Unsubscribed before the view goes, so a late result never reaches a destroyed
            // dialog.
            segmentSubscription.unsubscribe();
            segmentSubscription = null;
        }
        super.onDestroyView();
    }

    private void showSegments(AlertDialog dialog) {
        CharSequence[] titles = new CharSequence[segments.size()];
        int checked = -1;
        for (int i = 0; i < segments.size(); i++) {
            titles[i] = segments.get(i).getTitle();
            // If several segments share the focused id, the last one is checked; if none match,
            // nothing is checked.
            if (segments.get(i).getSegment_id() == focusSegmentId) {
                checked = i;
            }
        }
        android.widget.ListView list = dialog.getListView();
        // Without a list view there is nowhere to show the rows, so they are held but not shown.
        if (list == null) {
            return;
        }
        list.setAdapter(new android.widget.ArrayAdapter<>(dialog.getContext(), android.R.layout.simple_list_item_single_choice, titles));
        list.setChoiceMode(android.widget.ListView.CHOICE_MODE_SINGLE);
        if (checked >= 0) {
            list.setItemChecked(checked, true);
        }
        list.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
                // The click only hands the segment over; nothing here closes the dialog.
                if (getActivity() instanceof ISegmentActivityCallback) {
                    ((ISegmentActivityCallback) getActivity()).onDisplayInnerItemClick(segments.get(position));
                }
            }
        });
    }
}
