/*
 * Pages through a list of wrong questions with one detail fragment per item, starting at a chosen
 * one. launch packs the list, start index, component, total, config and user id into the intent,
 * and onCreate reads them back by the same keys. Each page gets its question's id plus the shared
 * component, total and user id. The header title follows the page shown and counts against total,
 * which comes from the caller and need not equal the list size.
 */
package com.nd.ele.android.exp.wq.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.common.widget.ExpComSimpleHeader;
import com.nd.ele.android.exp.data.model.wq.WrongQuestion;
import com.nd.ele.android.exp.wq.detail.fragment.WqDetailFragment;
import com.nd.ele.android.exp.wq.model.WrongQuestionConfig;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

import java.util.ArrayList;

/**
 * The details of a wrong-question list's questions, one a page from the one tapped; the title says
 * which of how many.
 */
public class WqDetailContainerActivity extends android.support.v7.app.AppCompatActivity {
    /**
     * Intent keys written by launch and read by onCreate; the two must agree.
     */
    private static final String WRONG_QUESTIONS = "wrong_questions";
    private static final String CURRENT_INDEX = "current_index";
    private static final String COMPONENT_NAME = "component_name";
    private static final String TOTAL_COUNT = "total_count";
    private static final String CONFIG = "wrong_question_config";
    private static final String USER_ID = "user_id";

    public static void launch(Context context, ArrayList<WrongQuestion> wrongQuestions, int currentIndex,
                              String component, int total, WrongQuestionConfig config, String userId) {
        Intent intent = new Intent(context, WqDetailContainerActivity.class)
                .putExtra(WRONG_QUESTIONS, wrongQuestions)
                .putExtra(CURRENT_INDEX, currentIndex)
                .putExtra(COMPONENT_NAME, component)
                .putExtra(TOTAL_COUNT, total)
                .putExtra(CONFIG, config)
                .putExtra(USER_ID, userId);
        // Starting an activity from a context that is not an activity, such as an application or
        // service context, needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ele_exp_wq_activity_detail_container);
        // The list must be in the intent: it is read without a check, and size() is called on it
        // below.
        final ArrayList<WrongQuestion> wrongQuestions = (ArrayList<WrongQuestion>) getIntent().getSerializableExtra(WRONG_QUESTIONS);
        final String component = getIntent().getStringExtra(COMPONENT_NAME);
        // Falls back to the list size only when the intent has no total; launch always puts one.
        final int total = getIntent().getIntExtra(TOTAL_COUNT, wrongQuestions.size());
        final String userId = getIntent().getStringExtra(USER_ID);
        final ExpComSimpleHeader header = (ExpComSimpleHeader) findViewById(R.id.esh_header);
        header.bindBackAction(this);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_wq_detail);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The state pager may destroy pages and build them again, so each page gets what
                // it needs as arguments.
                return FragmentBuilder.create(new WqDetailFragment())
                        .putString(WqDetailFragment.WRONG_QUESTION_ID, wrongQuestions.get(position).getId())
                        .putString(WqDetailFragment.COMPONENT, component)
                        .putInt(WqDetailFragment.INDEX, position)
                        .putInt(WqDetailFragment.TOTAL, total)
                        .putString(WqDetailFragment.USER_ID, userId)
                        .build();
            }

            @Override
            public int getCount() {
                return wrongQuestions.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions start at zero, so page 0 of 12 reads as 1 of 12.
                header.setCenterText(getString(R.string.ele_exp_wq_detail_title, position + 1, total));
            }
        });
        int current = getIntent().getIntExtra(CURRENT_INDEX, 0);
        // Jumps without animation. When current is 0 the pager is already there and no
        // page-selected call may come, so the title is also set directly below.
        pager.setCurrentItem(current, false);
        header.setCenterText(getString(R.string.ele_exp_wq_detail_title, current + 1, total));
    }
}
