/*
 * Opens the school Q&A screen, whose single fragment is a new QaAcademicSchoolFragment supplied by
 * onCreateFragment.
 */
package com.nd.hy.android.sdp.qa.view.qa.academic;

import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.sdp.qa.view.base.BaseSingleFragmentActivity;
import com.nd.hy.android.sdp.qa.view.utils.ContextUtil;

/**
 * Holds the school Q&A page.
 */
public class QaAcademicSchoolActivity extends BaseSingleFragmentActivity<QaAcademicSchoolFragment> {

    public static void start(Context context) {
        Intent intent = new Intent(context, QaAcademicSchoolActivity.class);
        // When no activity can be found behind the context, even after unwrapping context
        // wrappers, the intent asks for a new task, which Android requires for starting an
        // activity outside an activity.
        if (ContextUtil.getActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected QaAcademicSchoolFragment onCreateFragment() {
        return new QaAcademicSchoolFragment();
    }
}
