/*
 * Shows an answer card as a tabbed pager, where each tab holds a sticky-header grid of quiz
 * indexes grouped under titles. afterCreate takes the shared ProblemContext and a list of card
 * groups from ExpCacheManager, choosing the list by problem type. initTabData then builds the tab
 * list, and setupViewPager installs a pager adapter whose pages each inflate and fill one grid.
 * Tapping a grid item posts a position change and then a close event on the event bus. The submit
 * button, shown only for some response types, posts a manual submit.
 */
package com.nd.ele.android.exp.core.extra.card;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;

public class AnswerCardFragment extends BaseCoreFragment {
    public static final String TAG = "AnswerCardFragment";
    private static final String DISMISS_SUBMIT_PAPER_BTN = "dismiss_submit_paper_btn";
    private static final String PAGING_ENABLED = "paging_enabled";

    private TabLayout mTlIndicator;
    private ViewPager mViewPager;
    private TextView mTvTip;
    private Button mTvSubmit;

    /**
     * After afterCreate runs past its early return, this is never null, because a null list from
     * the cache is replaced with an empty one.
     */
    private List<AnswerCardInfo> mAnswerCardInfoList;
    /**
     * Holds one entry per tab and is replaced wholesale by initTabData. The pager adapter reads it
     * for its page count, titles and page contents.
     */
    private List<AnswerCardTabInfo> mAnswerCardTabInfos;

    /**
     * The literal key must match the one passed to putInt in newInstance.
     */
    @Restore("quiz_current_position")
    private int mCurrentPosition;
    @Restore(DISMISS_SUBMIT_PAPER_BTN)
    private boolean mDismissSubmitPaperBtn;
    @Restore(PAGING_ENABLED)
    private boolean mPagingEnabled;
    private ProblemContext mProblemContext;
    /**
     * Kept so setupViewPager can remove the previous listener before adding its replacement;
     * otherwise every rebuild would add one more listener to the pager.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    public static AnswerCardFragment newInstance(int currentPosition,
                                                 boolean dismissSubmitPaperBtn,
                                                 boolean pagingEnabled) {
        return (AnswerCardFragment) FragmentBuilder.create(new AnswerCardFragment())
                .putInt("quiz_current_position", currentPosition)
                .putBoolean(DISMISS_SUBMIT_PAPER_BTN, dismissSubmitPaperBtn)
                .putBoolean(PAGING_ENABLED, pagingEnabled)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_answer_card;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // With no cached context the method returns at once, so no views are bound and no tab list
        // or adapter is created.
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();
        if (mProblemContext == null) {
            return;
        }

        // Must run before initTabData, which hides mTlIndicator and passes mViewPager to
        // setupViewPager.
        initView();

        // Type 16 reads the error list, type 20 the done list, and every other type the full list.
        if (mProblemContext.getProblemType() == 16){
            mAnswerCardInfoList = ExpCacheManager.getInstance().getErrorAnswerCardInfoList();
        } else if(mProblemContext.getProblemType() == 20){
            mAnswerCardInfoList = ExpCacheManager.getInstance().getDoneAnswerCardInfoList();
        } else {
            mAnswerCardInfoList = ExpCacheManager.getInstance().getAnswerCardInfoList();
        }

        if (mAnswerCardInfoList == null) {
            mAnswerCardInfoList = new ArrayList<>();
        }
        initTabData();
    }

    private void initView() {
        mTlIndicator = (TabLayout) findView(R.id.tl_answer_card_indicator);
        mViewPager = (ViewPager) findView(R.id.vp_answer_card);

        // showSubmit reads mProblemContext, so this depends on the context being assigned first.
        if (showSubmit()) {
            if (mProblemContext.isDragRuleResponseType()) {
                mTvTip = (TextView) mRootView.findViewById(R.id.tv_tip);
                mTvTip.setVisibility(View.VISIBLE);
            }
            mTvSubmit = (Button) mRootView.findViewById(R.id.tv_submit);

            mTvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleSubmitClick();
                }
            });

            mTvSubmit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The button is shown only when it was not dismissed and at least one of three conditions
     * holds. For example, with dismissSubmitPaperBtn false and problem type 3, this returns true
     * even if the response type is not normal.
     */
    private boolean showSubmit() {
        return !mDismissSubmitPaperBtn && (mProblemContext.isNormalResponseType()
                || mProblemContext.getProblemType() == 3
                || mProblemContext.isDragRuleResponseType());
    }


    /**
     * Also run on the refresh event, which rebuilds every tab list and sets a new pager adapter; the
     * page-change listener is replaced on each run.
     */
    @ReceiveEvents(name = "ele.exp.core.REFRESH_ANSWER_CARD")
    private void initTabData() {
        ExpLog.d(TAG, "initTabData");
        // Types 17 to 20 get a single "all" tab and type 16 a single "error" tab; both share the
        // same, unsplit group list. Every other type gets four tabs built from per-answer state.
        if (mProblemContext.getProblemType() == 17 ||
                mProblemContext.getProblemType() == 18
                || mProblemContext.getProblemType() == 19
                || mProblemContext.getProblemType() == 20) {

            initAnalyseAllTabData(R.string.ele_exp_core_card_tab_all);

        } else if (mProblemContext.getProblemType() == 16) {
            initAnalyseAllTabData(R.string.ele_exp_core_card_tab_error);

        } else {
            initProblemTabData();
        }

        // With one tab the indicator would only repeat the page, so it is hidden.
        if (mAnswerCardTabInfos.size() == 1) {
            mTlIndicator.setVisibility(View.GONE);
        }

        setupViewPager();
    }

    /**
     * Replaces any earlier tab list with a new one holding a single tab titled by resId, which
     * shares mAnswerCardInfoList itself rather than a filtered copy.
     */
    private void initAnalyseAllTabData(@StringRes int resId) {
        AnswerCardTabInfo cardTabInfo = new AnswerCardTabInfo(getString(resId), mAnswerCardInfoList);
        mAnswerCardTabInfos = new ArrayList<>();
        mAnswerCardTabInfos.add(cardTabInfo);
    }

    /**
     * Builds four tabs in a fixed order: all, done, undone and marked. The first shares the source
     * list, and the other three hold new groups that keep each source group's title but only the
     * indexes that fit the tab.
     */
    private void initProblemTabData() {
        mAnswerCardTabInfos = new ArrayList<>();
        AnswerCardTabInfo allTabInfo = new AnswerCardTabInfo(getString(R.string.ele_exp_core_card_tab_all), mAnswerCardInfoList);
        mAnswerCardTabInfos.add(allTabInfo);
        List<AnswerCardInfo> doneList = null;
        List<AnswerCardInfo> undoList = null;
        List<AnswerCardInfo> markList = null;

        // Example: a group with indexes [0, 1, 2], where answer 0 is done and marked, answer 1 is
        // not done and index 2 has no answer, gives dones [0], undos [1, 2] and marks [0]. So the
        // group appears under all three filtered tabs.
        for (AnswerCardInfo info : mAnswerCardInfoList) {
            List<Integer> dones = new ArrayList<>();
            List<Integer> undos = new ArrayList<>();
            List<Integer> marks = new ArrayList<>();
            List<Integer> indexs = info.getQuizIndexes();
            for (int index : indexs) {
                // A missing answer counts as undone and is never marked. Marking is checked
                // independently of done state, so an index can be in both the done and the marked
                // tab.
                Answer an = mProblemContext.getUserAnswerByIndex(index);
                if (an != null) {
                    if (an.isDone()) {
                        dones.add(index);
                    } else {
                        undos.add(index);
                    }

                    if (an.isMark()) {
                        marks.add(index);
                    }
                } else {
                    undos.add(index);
                }
            }

            // A group with no matching indexes is left out of that tab, so no empty section header
            // appears.
            if (dones.size() > 0) {
                AnswerCardInfo doneAnswerCardInfo = new AnswerCardInfo();
                doneAnswerCardInfo.setTitle(info.getTitle());
                doneAnswerCardInfo.setQuizIndexes(dones);
                if (doneList == null) {
                    doneList = new ArrayList<>();
                }
                doneList.add(doneAnswerCardInfo);
            }

            if (undos.size() > 0) {
                AnswerCardInfo undoAnswerCardInfo = new AnswerCardInfo();
                undoAnswerCardInfo.setTitle(info.getTitle());
                undoAnswerCardInfo.setQuizIndexes(undos);
                if (undoList == null) {
                    undoList = new ArrayList<>();
                }
                undoList.add(undoAnswerCardInfo);
            }

            if (marks.size() > 0) {
                AnswerCardInfo markAnswerCardInfo = new AnswerCardInfo();
                markAnswerCardInfo.setTitle(info.getTitle());
                markAnswerCardInfo.setQuizIndexes(marks);
                if (markList == null) {
                    markList = new ArrayList<>();
                }
                markList.add(markAnswerCardInfo);
            }
        }

        // An empty list stands in when no group matched, so a tab still exists and the tab count
        // stays at four.
        AnswerCardTabInfo doneTabInfo = new AnswerCardTabInfo(getString(R.string.ele_exp_core_card_tab_done), doneList == null ? new ArrayList<AnswerCardInfo>() : doneList);
        mAnswerCardTabInfos.add(doneTabInfo);

        AnswerCardTabInfo undoTabInfo = new AnswerCardTabInfo(getString(R.string.ele_exp_core_card_tab_undo), undoList == null ? new ArrayList<AnswerCardInfo>() : undoList);
        mAnswerCardTabInfos.add(undoTabInfo);

        AnswerCardTabInfo markTabInfo = new AnswerCardTabInfo(getString(R.string.ele_exp_core_card_tab_marked), markList == null ? new ArrayList<AnswerCardInfo>() : markList);
        mAnswerCardTabInfos.add(markTabInfo);
    }

    private void setupViewPager() {
        // A fresh adapter on each call makes the pager rebuild every page from the current
        // mAnswerCardTabInfos.
        mViewPager.setAdapter(new AnswerCardPagerAdapter());
        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        // Every callback is empty; the listener only takes part in the remove-then-add cycle
        // above.
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        // Tab labels come from the adapter's getPageTitle, so this runs after the adapter is set.
        mTlIndicator.setupWithViewPager(mViewPager);
    }

    private void setupGrid(StickyGridHeadersGridView gvAnswerCard, List<AnswerCardInfo> answerCardInfos) {
        // When the current quiz count is zero, the grid is left without an adapter and shows
        // nothing.
        if (mProblemContext.getCurrentQuizCount() > 0) {

            AnswerCardAdapter answerCardAdapter = getAnswerCardAdapter(answerCardInfos);
            gvAnswerCard.setAdapter(answerCardAdapter);
        }
    }

    private AnswerCardAdapter getAnswerCardAdapter(List<AnswerCardInfo> answerCardInfos) {
        // Each grid gets the restored current position, the click handler and the paging flag.
        return new AnswerCardAdapter(getContext(), mProblemContext, mCurrentPosition,
                answerCardInfos,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemClick(v);
            }
        },
                mPagingEnabled);
    }

    private void handleItemClick(View v) {
        // The clicked view's tag must hold the quiz position as an Integer; the unboxing cast
        // throws for any other tag.
        int position = (int) v.getTag();
        // The position change is posted first, and then the event that asks the dialog holding
        // this card to close.
        ExpExtraEventProvider.postChangePosition(position);
        EventBus.postEvent("ele.exp.core.CLOSE_ANSWER_CARD_DIALOG");
    }

    private void handleSubmitClick() {
        ExpExtraEventProvider.postManualSubmit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Posted each time this fragment becomes visible to the user; nothing is posted when
            // it becomes hidden.
            AIManager.getInstance().postEvent(1);
        }
    }

    private class AnswerCardPagerAdapter extends PagerAdapter {

        @Override
        public CharSequence getPageTitle(int position) {
            return mAnswerCardTabInfos.get(position).getTabName();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with no parent and then added to the container by hand. The returned view
            // itself serves as the page key that isViewFromObject compares against.
            View v = mInflater.inflate(R.layout.ele_exp_core_answer_card_grid, null);
            StickyGridHeadersGridView gvAnswerCard = (StickyGridHeadersGridView) v.findViewById(R.id.gv_answer_card);
            setupGrid(gvAnswerCard, mAnswerCardTabInfos.get(position).getAnswerCardInfoList());
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view returned by instantiateItem, so it can be removed directly.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mAnswerCardTabInfos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Keys are the page views themselves, so matching a page is an identity check.
            return view == object;
        }
    }
}
