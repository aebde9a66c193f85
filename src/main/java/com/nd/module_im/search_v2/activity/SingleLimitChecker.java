/*
 * Applies one cap to the whole selection regardless of result type. An addition is refused with a
 * toast once the selection already holds mLimit items, and a limit of zero or less turns the check
 * off.
 */
package com.nd.module_im.search_v2.activity;

import android.app.Activity;

import com.nd.app.preschool.training.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.search_v2.pojo.SearchResult;

import java.util.List;

public class SingleLimitChecker implements InvitationEditView {

    private int mLimit;

    public SingleLimitChecker(int limit) {
        mLimit = limit;
    }

    @Override
    public boolean checkReachLimitOp(Activity context, SearchResult result, List<SearchResult> selectSet) {
        // Example: limit 5 with 5 items selected refuses the sixth, while 4 selected lets it
        // through.
        if (mLimit > 0 && selectSet.size() >= mLimit) {
            String toastString = context.getString(R.string.im_max_select_conact_limit, mLimit);
            ToastUtils.display(context, toastString);
            return false;
        }
        return true;
    }

    public int getLimit() {
        return mLimit;
    }
}
