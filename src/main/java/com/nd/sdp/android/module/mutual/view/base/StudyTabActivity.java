package com.nd.sdp.android.module.mutual.view.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * The page of an e-learning home tab: hosts the tab's fragment, so the main screen can show it as
 * one of its pages.
 */
public abstract class StudyTabActivity extends FragmentActivity {

    private static final String TAG_TAB = "study_tab";

    protected abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportFragmentManager().findFragmentByTag(TAG_TAB) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, createFragment(), TAG_TAB)
                    .commitNow();
        }
    }

    /** The page of the training tab (cmp://com.nd.hy.elearning/forcestudy). */
    public static class CompulsoryStudy extends StudyTabActivity {
        @Override
        protected Fragment createFragment() {
            return new com.nd.sdp.android.module.mutual.view.compulsory.CompulsoryStudyTabFragment();
        }
    }

    /** The page of the study centre (cmp://com.nd.hy.elearning/mainFragment). */
    public static class EleStudy extends StudyTabActivity {
        @Override
        protected Fragment createFragment() {
            return new com.nd.sdp.android.module.mutual.view.elearning.EleStudyTabFragment();
        }
    }
}
