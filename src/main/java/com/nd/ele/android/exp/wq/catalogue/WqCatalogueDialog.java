/*
 * Shows a chapter picker whose content view is an empty vertical list, returned at once and filled
 * when the catalogue arrives. The catalogue is loaded by the type and value of the tag passed in.
 * A row is marked selected when its value equals the selected tag's value. Tapping a row posts
 * that chapter's tag on the bus and closes the dialog. A failed load closes the dialog silently.
 * The load is cancelled in onDestroyView.
 */
package com.nd.ele.android.exp.wq.catalogue;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.data.model.wq.TagParam;
import com.nd.ele.android.exp.data.model.wq.TagStat;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.hy.android.commons.bus.EventBus;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The chapters of a course or teaching material; picking one narrows the wrong-question list to
 * it (ele_exp_wq_event_refresh_filter_catalogue).
 */
public class WqCatalogueDialog extends DialogFragment {
    public static final String TAG = "WqCatalogueDialog";
    private static final String TAG_PARAM = "tag_param";
    private static final String SELECTED_PARAM = "selected_param";

    private Subscription mSubscription;

    public static WqCatalogueDialog newInstance(TagParam tagParam, TagParam selectedParam) {
        WqCatalogueDialog dialog = new WqCatalogueDialog();
        Bundle args = new Bundle();
        args.putSerializable(TAG_PARAM, tagParam);
        args.putSerializable(SELECTED_PARAM, selectedParam);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returned before any rows exist; rows are added later, on the ui scheduler.
        final LinearLayout chapters = new LinearLayout(getContext());
        chapters.setOrientation(LinearLayout.VERTICAL);
        TagParam tagParam = (TagParam) getArguments().getSerializable(TAG_PARAM);
        final TagParam selected = (TagParam) getArguments().getSerializable(SELECTED_PARAM);
        // newInstance must have supplied a non-null tag, since its type and value are read here
        // without a check.
        mSubscription = DataLayer.getInstance().getWqService().getCatalogue(tagParam.getType(), tagParam.getValue())
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Action1<List<TagStat>>() {
                    @Override
                    public void call(List<TagStat> tagStats) {
                        // An empty catalogue adds no rows and leaves the dialog blank.
                        for (final TagStat chapter : tagStats) {
                            // The row layout's root must be a TextView. It is inflated without
                            // attaching, so that it takes the list's layout params when addView
                            // adds it.
                            TextView row = (TextView) inflater.inflate(R.layout.ele_exp_wq_tag, chapters, false);
                            row.setText(chapter.getTagName());
                            // With no selected tag, no row is marked. The chapter's value is the
                            // receiver of equals, so it must not be null.
                            row.setSelected(selected != null && chapter.getTagValue().equals(selected.getValue()));
                            row.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Listeners get a new tag built from the chapter's own type
                                    // and value.
                                    EventBus.postEvent("ele_exp_wq_event_refresh_filter_catalogue",
                                            new TagParam(chapter.getTagType(), chapter.getTagValue()));
                                    dismiss();
                                }
                            });
                            chapters.addView(row);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismiss();
                    }
                });
        return chapters;
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops rows from being added after the view is gone.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
