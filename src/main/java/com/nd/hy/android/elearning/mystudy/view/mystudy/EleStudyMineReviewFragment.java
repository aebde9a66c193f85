package com.nd.hy.android.elearning.mystudy.view.mystudy;

/**
 * The tab of the user's enrollments waiting for review (status 1), shown while reviews are on.
 */
public class EleStudyMineReviewFragment extends EleMyStudyEnrollUnderwayFragment {
    /** The enrollments waiting for review. */
    public static final int STATUS_REVIEWING = 1;

    @Override
    protected int getRegistrationStatus() {
        return STATUS_REVIEWING;
    }
}
