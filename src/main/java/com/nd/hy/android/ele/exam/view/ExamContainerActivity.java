/*
 * Hosts either an exam's attempt-history list or its ranking list in a frame built in code.
 * toHistory and toRanking put their arguments into intent extras and both go through start, which
 * adds the new-task flag when the caller is not an Activity. onCreate then adds the fragment that
 * createFragment picks: history whenever a HistoryConfig extra is present, ranking otherwise.
 */
package com.nd.hy.android.ele.exam.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.nd.hy.android.ele.exam.common.config.HistoryConfig;
import com.nd.hy.android.ele.exam.view.history.HistoryResultListFragment;
import com.nd.hy.android.ele.exam.view.ranking.ExamRankingListFragment;

/**
 * Holds one list page of an exam: its attempt history or its ranking.
 */
public class ExamContainerActivity extends AppCompatActivity {
    /**
     * createFragment reads these keys back by the same names, so renaming one side alone silently
     * loses the argument.
     */
    private static final String EXTRA_HISTORY_CONFIG = "history_config";
    private static final String EXTRA_EXAM_ID = "exam_id";
    private static final String EXTRA_SESSION_ID = "session_id";
    private static final String EXTRA_RANKING_TYPE = "ranking_type";

    public static void toHistory(Context context, HistoryConfig config) {
        Intent intent = new Intent(context, ExamContainerActivity.class);
        intent.putExtra(EXTRA_HISTORY_CONFIG, config);
        start(context, intent);
    }

    public static void toRanking(Context context, String examId, String sessionId, String rankingType) {
        Intent intent = new Intent(context, ExamContainerActivity.class);
        intent.putExtra(EXTRA_EXAM_ID, examId);
        intent.putExtra(EXTRA_SESSION_ID, sessionId);
        intent.putExtra(EXTRA_RANKING_TYPE, rankingType);
        start(context, intent);
    }

    /**
     * Starting an activity from a non-Activity context, such as the application context, needs
     * FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // A fixed id gives the transaction below a container to target, and lets the fragment
        // manager reattach the fragment to it after recreation.
        container.setId(android.R.id.primary);
        setContentView(container);
        // After recreation the fragment manager restores the existing fragment itself; adding
        // another here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), createFragment()).commit();
        }
    }

    private Fragment createFragment() {
        HistoryConfig config = (HistoryConfig) getIntent().getSerializableExtra(EXTRA_HISTORY_CONFIG);
        if (config != null) {
            return HistoryResultListFragment.newInstance(config);
        }
        // Reached whenever the HistoryConfig extra is absent; any string extra that toRanking did
        // not set arrives as null.
        return ExamRankingListFragment.newInstance(getIntent().getStringExtra(EXTRA_EXAM_ID),
                getIntent().getStringExtra(EXTRA_SESSION_ID), getIntent().getStringExtra(EXTRA_RANKING_TYPE));
    }
}
