package com.nd.hy.android.sdp.qa.view.base;

/**
 * The pages ContainerActivity can hold.
 */
public enum MenuFragmentTag {
    /** A course's Q&A: its question list with the ask entry. */
    QaFragment
}
