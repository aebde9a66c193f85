package com.nd.hy.android.sdp.qa.view.control;

/**
 * A list page that can be asked to load its list again once, e.g. after a question was changed
 * elsewhere.
 */
public interface RefreshController {
    void reloadOnce();
}
