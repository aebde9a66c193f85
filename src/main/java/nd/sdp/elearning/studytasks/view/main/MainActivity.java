/*
 * Hosts the study-task list screen. On creation it sets the header title and shows or hides the
 * header's back button according to an int intent extra. It then adds a full-size FrameLayout with
 * a fixed id to the main linear layout and places a MainFragment there under its tag. The
 * container step runs before the fragment step, so the view with that id is already in the layout
 * when FragmentUtil adds the fragment.
 */
package nd.sdp.elearning.studytasks.view.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.elearning.studytasks.utils.FragmentUtil;
import nd.sdp.elearning.studytasks.view.base.BaseActivity;
import nd.sdp.elearning.studytasks.widget.custom.SimpleHeader;

/**
 * 作业列表主页面,包括继续作业,已完成作业
 *
 */
public class MainActivity extends BaseActivity {

    /**
     * Intent extra key read in onBaseCreate; a value of 1 shows the back button, while 0, a
     * missing extra or any other value hides it.
     */
    public static final String PAGE_TYPE_KEY = "$PAGE_TYPE";

    private LinearLayout mTaskMain;
    private SimpleHeader mTaskHead;

    private MainFragment mFragment;

    public MainActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.el_task_activity_main;
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);
        mTaskMain = (LinearLayout) mRootView.findViewById(R.id.ll_task_main);
        mTaskHead = (SimpleHeader) mRootView.findViewById(R.id.simple_header);
        mTaskHead.setCenterText(R.string.el_task_learn_tasks);
        //页面类型为1时显示左侧返回按钮,否则隐藏
        switch (getIntent().getIntExtra(PAGE_TYPE_KEY, 0)) {
            case 0:
            default:
                // INVISIBLE rather than GONE keeps the left view's space in the header layout.
                mTaskHead.getLeftView().setVisibility(View.INVISIBLE);
                break;
            case 1:
                mTaskHead.getLeftView().setVisibility(View.VISIBLE);
                break;
        }

        mTaskHead.bindBackAction(this);
        // Must run before generateFragmentForActivity so the container exists for the fragment.
        generateContainerForActivity();
        generateFragmentForActivity();
    }

    /**
     * 获取或者新建fragment实例
     * <p>
     * 被{@link #onBaseCreate(Bundle)} 直接调用
     * </p>
     */
    private void generateFragmentForActivity() {
        // Looking the fragment up by tag reuses one the manager already holds, such as after
        // recreation, instead of creating a second instance.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(MainFragment.TAG);
        if (fragment == null) {
            mFragment = MainFragment.newInstance();
        } else {
            mFragment = (MainFragment) fragment;
        }
        FragmentUtil.addFragmentToContentView(this, mFragment, MainFragment.TAG);
    }

    /**
     * 用于生成fragment的加载区域
     * <p>
     * 被{@link #onBaseCreate(Bundle)} 直接调用
     * </p>
     */
    private void generateContainerForActivity() {
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.el_task_vw_container);
        // -1 is MATCH_PARENT, so the container fills the width and height.
        container.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        mTaskMain.addView(container);
    }
}
