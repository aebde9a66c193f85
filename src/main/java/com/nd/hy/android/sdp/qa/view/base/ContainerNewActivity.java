/*
 * Starts its own container activity with the caller's bundle as extras and builds a QaMainFragment
 * from a copy of them. It passes true where ContainerActivity passes false, and it stores or reads
 * no tag.
 */
package com.nd.hy.android.sdp.qa.view.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.hy.android.sdp.qa.view.qa.list.QaMainFragment;
import com.nd.hy.android.sdp.qa.view.utils.ContextUtil;

/**
 * Holds a target's Q&A page (the "qa_list_new" page) with the arguments it was started with.
 */
public class ContainerNewActivity extends BaseSingleFragmentActivity<QaMainFragment> {

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ContainerNewActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Adds a new task only when the context is not an activity, as Android requires to start
        // an activity from one.
        if (ContextUtil.getActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected QaMainFragment onCreateFragment() {
        Bundle args = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        return QaMainFragment.newInstance(args, true);
    }
}
