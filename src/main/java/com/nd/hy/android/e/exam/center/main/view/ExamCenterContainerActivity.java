package com.nd.hy.android.e.exam.center.main.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.nd.hy.android.e.exam.center.main.view.list.center.ExamCenterListFragment;
import com.nd.hy.android.e.exam.center.main.view.list.competition.container.CompetitionContainerFragment;
import com.nd.hy.android.e.exam.center.main.view.list.my.MyExamListFragment;

/**
 * Shows one of the exam centre's list pages, named by the extra {@link #EXTRA_PAGE}.
 */
public class ExamCenterContainerActivity extends AppCompatActivity {
    public static final String EXTRA_PAGE = "exam_center_page";
    public static final String PAGE_MY_EXAM = "my_exam";
    public static final String PAGE_COMPETITION = "competition";
    public static final String PAGE_EXAM_LIST = "exam_list";

    public static void launch(Context context, String page) {
        Intent intent = new Intent(context, ExamCenterContainerActivity.class).putExtra(EXTRA_PAGE, page);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static boolean isPage(String page) {
        return PAGE_MY_EXAM.equals(page) || PAGE_COMPETITION.equals(page) || PAGE_EXAM_LIST.equals(page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.primary);
        setContentView(container);
        Fragment fragment = createFragment(getIntent().getStringExtra(EXTRA_PAGE));
        if (fragment == null) {
            finish();
        } else if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }

    private Fragment createFragment(String page) {
        if (PAGE_MY_EXAM.equals(page)) {
            return MyExamListFragment.newInstance(true);
        }
        if (PAGE_EXAM_LIST.equals(page)) {
            return ExamCenterListFragment.newInstance();
        }
        if (PAGE_COMPETITION.equals(page)) {
            return CompetitionContainerFragment.newInstance(true);
        }
        return null;
    }
}
