/*
 * Loads reason counts for the stat parameters, then turns them into pie slices and a headline.
 * start fetches on the io scheduler and, only if the fragment is still added, hands the list to
 * showStats. showStats sums the counts, picks the largest and builds one slice per reason. An
 * error or an empty result ends the loading indicator and shows the error or empty view instead.
 */
package com.nd.ele.android.exp.wq.reason;

import android.graphics.Color;

import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.data.model.wq.TagStat;
import com.nd.ele.android.exp.data.model.wq.WrongQuestionStatParam;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.wq.model.PieData;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Counts the wrong reasons of the listed wrong questions: a slice each by its share, and the most
 * frequent reason with its share.
 */
public class ReasonAnalysisPresenter implements ReasonAnalysisContract.Presenter {
    /**
     * Slice colours by position, reused in a cycle: the seventh reason gets the first colour
     * again.
     */
    private static final int[] COLORS = {Color.rgb(0x3d, 0x8b, 0xf2), Color.rgb(0xf5, 0xa6, 0x23),
            Color.rgb(0x4c, 0xaf, 0x50), Color.rgb(0xe9, 0x1e, 0x63), Color.rgb(0x9c, 0x27, 0xb0),
            Color.rgb(0x79, 0x55, 0x48)};

    private final DataLayer mDataLayer;
    private final WrongQuestionStatParam mStatParam;
    private final ReasonAnalysisContract.View mView;

    public ReasonAnalysisPresenter(DataLayer dataLayer, WrongQuestionStatParam statParam,
                                   ReasonAnalysisContract.View view) {
        mDataLayer = dataLayer;
        mStatParam = statParam;
        mView = view;
    }

    @Override
    public void start() {
        mView.setLoadingIndicator(true);
        mDataLayer.getWqService().getWrongReasonStats(mStatParam)
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Action1<List<TagStat>>() {
                    @Override
                    public void call(List<TagStat> reasonStats) {
                        // Results can arrive after the fragment is gone; the view is left alone
                        // then.
                        if (mView.isAddedFragment()) {
                            mView.setLoadingIndicator(false);
                            showStats(reasonStats);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mView.isAddedFragment()) {
                            mView.setLoadingIndicator(false);
                            mView.showErrorIndicator(throwable);
                        }
                    }
                });
    }

    private void showStats(List<TagStat> reasonStats) {
        int total = 0;
        TagStat most = null;
        if (reasonStats != null) {
            for (TagStat stat : reasonStats) {
                total += stat.getCount();
                // Strict > keeps the earliest of equal counts: for counts 2, 5, 5 the second
                // reason is the headline.
                if (most == null || stat.getCount() > most.getCount()) {
                    most = stat;
                }
            }
        }
        // Covers a null list, an empty list and counts that sum to zero; past this check total >
        // 0, so reasonStats and most are non-null.
        if (total <= 0) {
            mView.setEmptyViewVisible(true);
            return;
        }
        List<PieData> pieDatas = new ArrayList<>();
        for (int i = 0; i < reasonStats.size(); i++) {
            TagStat stat = reasonStats.get(i);
            // A share is count over total: counts 3 and 1 give 0.75 and 0.25, and the headline is
            // the first at 0.75.
            pieDatas.add(new PieData(stat.getTagName(), stat.getCount() / (float) total, COLORS[i % COLORS.length]));
        }
        mView.showReasonPieChart(pieDatas);
        mView.showHint(NumberUtil.formatPercent(most.getCount() / (double) total), most.getTagName());
    }
}
