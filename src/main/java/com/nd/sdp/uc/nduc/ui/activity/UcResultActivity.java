package com.nd.sdp.uc.nduc.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.nd.sdp.uc.nduc.PageManager;

/**
 * An older screen that a login chain started through PageManager: its result goes back there when it
 * closes.
 */
public class UcResultActivity extends UcBaseActivity {
    private int mPageResultCode = Activity.RESULT_CANCELED;
    private Intent mPageResultData;

    public void setPageResult(int resultCode, Intent data) {
        mPageResultCode = resultCode;
        mPageResultData = data;
        setResult(resultCode, data);
    }

    @Override
    public void finish() {
        PageManager.getInstance().onActivityResult(getClass().getName(), mPageResultCode, mPageResultData);
        super.finish();
    }
}
