/*
 * Builds the fixed page list for a task detail pager: an intro page first, then the sub-task list
 * pages chosen by orderRequire. Titles are matched to the same choice. The pages are created once
 * in the constructor, so getItem only indexes that list.
 */
package nd.sdp.elearning.studytasks.view.tasknew;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.elearning.studytasks.view.base.BaseFragment;

public class TaskDetailTabPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> mFragments;
    private Context mCtx;
    private int orderRequire;

    public TaskDetailTabPagerAdapter(Context ctx, FragmentManager fm, int orderRequire, String userTaskId) {
        super(fm);
        this.mCtx = ctx;
        this.orderRequire = orderRequire;
        mFragments = new ArrayList<>();

        // orderRequire 0 gives three pages (intro, ongoing, finished), 1 gives two (intro, all),
        // and any other value leaves only the intro.
        mFragments.add(TaskIntroFragment.newInstance());//任务介绍
        if (orderRequire == 0) {
            mFragments.add(SubTaskListFragment.newInstance(ETaskType.ON_GOING, userTaskId));//进行中
            mFragments.add(SubTaskListFragment.newInstance(ETaskType.FINISHED, userTaskId));//已完成
        } else if (orderRequire == 1) {
            mFragments.add(SubTaskListFragment.newInstance(ETaskType.ALL, userTaskId));//全部
        }
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same page layout; a position with no matching case, such as 1 with an
        // unknown orderRequire, gets an empty title.
        String pageTitle = "";
        if (position == 0) {
            pageTitle = mCtx.getResources().getString(R.string.el_task_intro);
        } else if (position == 1) {
            if (orderRequire == 0) {
                pageTitle = mCtx.getResources().getString(R.string.el_task_detail_tab_underway);
            } else if (orderRequire == 1) {
                pageTitle = mCtx.getResources().getString(R.string.el_task_detail_title);
            }
        } else if (position == 2) {
            pageTitle = mCtx.getResources().getString(R.string.el_task_detail_tab_completed);
        }
        return pageTitle;
    }
}
