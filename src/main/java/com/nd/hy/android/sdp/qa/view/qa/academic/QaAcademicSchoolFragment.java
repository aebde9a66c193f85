/*
 * Fills its container with one question list created with the "school_qa" source and no custom id,
 * type or extra filter.
 */
package com.nd.hy.android.sdp.qa.view.qa.academic;

import android.os.Bundle;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.sdp.qa.view.base.BaseFragment;
import com.nd.hy.android.sdp.qa.view.qa.mine.AllQuestionFragment;

/**
 * School Q&A: the questions of the user's schools and classes.
 */
public class QaAcademicSchoolFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.ele_qa_fragment_academic_school;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // After recreation, the child fragment manager restores the list it already held, so
        // adding a list only when the container is empty keeps a second list from stacking on the
        // first.
        if (getChildFragmentManager().findFragmentById(R.id.fl_academic_school) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_academic_school, AllQuestionFragment.newInstance(null, null, null, "school_qa", false))
                    .commit();
        }
    }
}
