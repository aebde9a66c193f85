/*
 * Hosts one exam centre page in a FrameLayout built in code. Callers start it through launch with
 * one of the PAGE_ keys and, for result pages, a ResultConfig. onCreate passes the key to
 * createFragment, which maps it to a fragment, and closes the activity when the key matches none.
 * isPage lets callers check a key before launching. The fragment is added only on first creation;
 * after recreation the fragment manager puts the saved one back.
 */
package com.nd.hy.android.e.exam.center.main.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.nd.hy.android.e.exam.center.main.common.config.ResultConfig;
import com.nd.hy.android.e.exam.center.main.view.list.center.ExamCenterListFragment;
import com.nd.hy.android.e.exam.center.main.view.list.competition.container.CompetitionContainerFragment;
import com.nd.hy.android.e.exam.center.main.view.list.my.MyExamListFragment;
import com.nd.hy.android.e.exam.center.main.view.result.competition.CompetitionResultFragment;
import com.nd.hy.android.e.exam.center.main.view.result.exam.ExamResultFragment;
import com.nd.hy.android.e.exam.center.main.view.result.exam.custom.CustomExamResultFragment;
import com.nd.hy.android.e.exam.center.main.view.sample.SampleListFragment;

/**
 * Shows one of the exam centre's list pages, named by the extra {@link #EXTRA_PAGE}.
 */
public class ExamCenterContainerActivity extends AppCompatActivity {
    /**
     * Intent extra that carries the page key; createFragment reads it back in onCreate.
     */
    public static final String EXTRA_PAGE = "exam_center_page";
    public static final String PAGE_MY_EXAM = "my_exam";
    public static final String PAGE_COMPETITION = "competition";
    public static final String PAGE_EXAM_LIST = "exam_list";
    public static final String PAGE_EXAM_RESULT = "exam_result";
    public static final String PAGE_CUSTOM_EXAM_RESULT = "custom_exam_result";
    public static final String PAGE_COMPETITION_RESULT = "competition_result";
    public static final String EXTRA_RESULT_CONFIG = "result_config";
    public static final String PAGE_SAMPLE = "sample";

    /**
     * Same as the three-argument launch, with a null config stored under EXTRA_RESULT_CONFIG.
     */
    public static void launch(Context context, String page) {
        launch(context, page, null);
    }

    /** Opens a page; a result page shows the session that the config names. */
    public static void launch(Context context, String page, ResultConfig resultConfig) {
        Intent intent = new Intent(context, ExamCenterContainerActivity.class).putExtra(EXTRA_PAGE, page)
                .putExtra(EXTRA_RESULT_CONFIG, resultConfig);
        // A context that is not an Activity, such as the application context, has no task to start
        // into, and Android refuses startActivity from it unless FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Checks the same seven keys that createFragment maps, so it is true for exactly the keys that
     * will not make onCreate finish at once; a null key gives false. Add any new page to both
     * places.
     */
    public static boolean isPage(String page) {
        return PAGE_MY_EXAM.equals(page) || PAGE_COMPETITION.equals(page) || PAGE_EXAM_LIST.equals(page)
                || PAGE_EXAM_RESULT.equals(page) || PAGE_CUSTOM_EXAM_RESULT.equals(page) || PAGE_COMPETITION_RESULT.equals(page)
                || PAGE_SAMPLE.equals(page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The container needs an id so the transaction can target it and the fragment manager can
        // find it again when it restores the fragment after recreation.
        container.setId(android.R.id.primary);
        setContentView(container);
        // createFragment runs on every creation. After recreation its fragment is not added; it
        // only serves to check that the key is still valid.
        Fragment fragment = createFragment(getIntent().getStringExtra(EXTRA_PAGE));
        if (fragment == null) {
            finish();
        } else if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }

    /**
     * Compares the constants with equals, so a null key falls through every branch to null.
     */
    private Fragment createFragment(String page) {
        if (PAGE_MY_EXAM.equals(page)) {
            return MyExamListFragment.newInstance(true);
        }
        // Read only once the page is not MY_EXAM. It is null when the page was opened through the
        // two-argument launch, and it is handed to the result fragments as it is.
        ResultConfig resultConfig = (ResultConfig) getIntent().getSerializableExtra(EXTRA_RESULT_CONFIG);
        if (PAGE_EXAM_RESULT.equals(page)) {
            return ExamResultFragment.newInstance(resultConfig);
        }
        if (PAGE_CUSTOM_EXAM_RESULT.equals(page)) {
            return CustomExamResultFragment.newInstance(resultConfig);
        }
        if (PAGE_COMPETITION_RESULT.equals(page)) {
            return CompetitionResultFragment.newInstance(resultConfig);
        }
        if (PAGE_SAMPLE.equals(page)) {
            return new SampleListFragment();
        }
        if (PAGE_EXAM_LIST.equals(page)) {
            return ExamCenterListFragment.newInstance();
        }
        if (PAGE_COMPETITION.equals(page)) {
            return CompetitionContainerFragment.newInstance(true);
        }
        // An unknown or null key ends here, and onCreate then finishes the activity.
        return null;
    }
}
