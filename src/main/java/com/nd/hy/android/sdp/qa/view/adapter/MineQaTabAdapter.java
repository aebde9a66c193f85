/*
 * Supplies the pages and tab titles of the user's QA screen. The titles come from one of two
 * string arrays picked by isUserQaLimit, and the array's length sets the page count. getItem
 * builds a new list fragment for a position, choosing by the same flag and by whether
 * right-to-left layout is in effect. In RTL the tab order is reversed, and getPageTitle mirrors
 * the title index to match. Each getItem call also records a question-list event through
 * CloudAtlasUtil.
 */
package com.nd.hy.android.sdp.qa.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.sdp.qa.view.base.BaseLazyFragment;
import com.nd.hy.android.sdp.qa.view.qa.mine.AllQuestionFragment;
import com.nd.hy.android.sdp.qa.view.qa.mine.MyAnswerFragment;
import com.nd.hy.android.sdp.qa.view.qa.mine.MyAttentionQuestionFragment;
import com.nd.hy.android.sdp.qa.view.qa.mine.MyQuestionFragment;
import com.nd.hy.android.sdp.qa.view.utils.CloudAtlasUtil;
import com.nd.hy.android.sdp.qa.view.utils.CommonUtil;

public class MineQaTabAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private String targetId;
    private String[] tabText;
    private String from;
    /**
     * This flag chooses both the title array and the set of fragments, so both must describe the
     * same tabs.
     */
    private boolean isUserQaLimit;

    public MineQaTabAdapter(FragmentManager fragmentManager,
                            Context context,
                            String targetId,
                            String from,
                            boolean isUserQaLimit) {
        super(fragmentManager);
        mContext = context;
        tabText = mContext.getResources()
                .getStringArray(isUserQaLimit ?
                        R.array.ele_qa_mine_tab_limit_status : R.array.ele_qa_mine_tab);
        this.targetId = targetId;
        this.from = from;
        this.isUserQaLimit = isUserQaLimit;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for the position, so
        // this event fires once per page created, not on every swipe.
        CloudAtlasUtil.eventQuestionList(mContext);

        Fragment newFragment = null;
        if (isUserQaLimit) {
            newFragment = getItemUserQaLimitOn(position);
        } else {
            newFragment = getItemUserQaLimitOff(position);
        }

        return newFragment;
    }

    @Override
    public int getCount() {
        return tabText.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // In RTL the index is mirrored: with five titles, position 0 shows tabText[4] and position
        // 4 shows tabText[0].
        return CommonUtil.isRTLSupport(mContext) ? tabText[tabText.length - position - 1] : tabText[position];
    }

    /**
     * Five tabs, positions 0 to 4. Any other position returns null.
     */
    private Fragment getItemUserQaLimitOff(int position) {
        BaseLazyFragment newFragment = null;
        String customId = targetId;
        // The RTL branch lists the LTR tabs in reverse order. Position 0 here builds what LTR
        // position 4 builds, and so on, which matches the mirrored titles.
        if (CommonUtil.isRTLSupport(mContext)) {
            switch (position) {
                case 0:
                    // The two AllQuestionFragment tabs differ only in the third argument: null
                    // here and false in the next case.
                    newFragment = AllQuestionFragment.newInstance(customId, null, null, from, isUserQaLimit);
                    break;
                case 1:
                    newFragment = AllQuestionFragment.newInstance(customId, null, false, from, isUserQaLimit);
                    break;
                case 2:
                    newFragment = MyAttentionQuestionFragment.newInstance(customId, from, isUserQaLimit);
                    break;
                case 3:
                    // MyAnswerFragment is the only fragment that is not given isUserQaLimit.
                    newFragment = MyAnswerFragment.newInstance(customId, null, from);
                    break;
                case 4:
                    newFragment = MyQuestionFragment.newInstance(customId, null, from, isUserQaLimit);
                    break;
                default:
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    newFragment = MyQuestionFragment.newInstance(customId, null, from, isUserQaLimit);
                    break;
                case 1:
                    newFragment = MyAnswerFragment.newInstance(customId, null, from);
                    break;
                case 2:
                    newFragment = MyAttentionQuestionFragment.newInstance(customId, from, isUserQaLimit);
                    break;
                case 3:
                    newFragment = AllQuestionFragment.newInstance(customId, null, false, from, isUserQaLimit);
                    break;
                case 4:
                    newFragment = AllQuestionFragment.newInstance(customId, null, null, from, isUserQaLimit);
                    break;
                default:
                    break;
            }
        }
        return newFragment;
    }

    /**
     * Three tabs, positions 0 to 2. There is no answers tab and only one AllQuestionFragment, and
     * any other position returns null.
     */
    private Fragment getItemUserQaLimitOn(int position) {
        BaseLazyFragment newFragment = null;
        String customId = targetId;
        // Mirrors the LTR order below, in the same way as getItemUserQaLimitOff.
        if (CommonUtil.isRTLSupport(mContext)) {
            switch (position) {
                case 0:
                    newFragment = AllQuestionFragment.newInstance(customId, null, false, from, isUserQaLimit);
                    break;
                case 1:
                    newFragment = MyAttentionQuestionFragment.newInstance(customId, from, isUserQaLimit);
                    break;
                case 2:
                    newFragment = MyQuestionFragment.newInstance(customId, null, from, isUserQaLimit);
                    break;
                default:
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    newFragment = MyQuestionFragment.newInstance(customId, null, from, isUserQaLimit);
                    break;
                case 1:
                    newFragment = MyAttentionQuestionFragment.newInstance(customId, from, isUserQaLimit);
                    break;
                case 2:
                    newFragment = AllQuestionFragment.newInstance(customId, null, false, from, isUserQaLimit);
                    break;
                default:
                    break;
            }
        }
        return newFragment;
    }
}
