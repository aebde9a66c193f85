/*
 * Offers two scope choices, school with type 0 and public with type 1, each titled from its string
 * resource, and checks the one equal to the scopeType passed in.
 */
package com.nd.sdp.live.impl.mapply.ui;

import android.app.Activity;
import android.content.Intent;


/**
 * 直播范围选择：本校或公开
 */
public class RegionalOptionsActivity extends OptionSelActivity<com.nd.sdp.live.core.list.bean.RegionalOptions> {
    public static void startThisActivityForResult(Activity activity, int requestCode, int scopeType) {
        Intent intent = new Intent(activity, RegionalOptionsActivity.class);
        intent.putExtra("scopeType", scopeType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 选中的项，取消时为 null
     */
    public static com.nd.sdp.live.core.list.bean.RegionalOptions unzipData(int requestCode, int resultCode, Intent data) {
        return unzipResult(resultCode, data);
    }

    @Override
    protected void loadOptions() {
        // A missing extra defaults to 0, which checks the school option; any value other than 0 or
        // 1 checks neither.
        int scopeType = getIntent().getIntExtra("scopeType", 0);
        String school = getString(com.nd.app.preschool.training.R.string.ndl_apply_form_regional_options_school);
        String common = getString(com.nd.app.preschool.training.R.string.ndl_apply_form_regional_options_common);
        add(new com.nd.sdp.live.core.list.bean.RegionalOptions(0, school), school, scopeType == 0);
        add(new com.nd.sdp.live.core.list.bean.RegionalOptions(1, common), common, scopeType == 1);
    }
}
