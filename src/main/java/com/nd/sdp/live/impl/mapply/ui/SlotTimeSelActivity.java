/*
 * Offers three session choices, all day, morning and afternoon, whose ids 0, 1 and 2 come from
 * their position, and checks the one equal to the sid passed in.
 */
package com.nd.sdp.live.impl.mapply.ui;

import android.app.Activity;
import android.content.Intent;


/**
 * 直播时段选择：全天、上午、下午
 */
public class SlotTimeSelActivity extends OptionSelActivity<com.nd.sdp.live.core.list.bean.SlotTimeBean> {
    public static void startThisActivityForResult(Activity activity, int requestCode, long sid, long liveLimit) {
        Intent intent = new Intent(activity, SlotTimeSelActivity.class);
        intent.putExtra("sid", sid);
        intent.putExtra("liveLimit", liveLimit);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 选中的项，取消时为 null
     */
    public static com.nd.sdp.live.core.list.bean.SlotTimeBean unzipData(int requestCode, int resultCode, Intent data) {
        return unzipResult(resultCode, data);
    }

    @Override
    protected void loadOptions() {
        // The default of -1 matches no position, so nothing is checked.
        long sid = getIntent().getLongExtra("sid", -1);
        int[] names = {com.nd.app.preschool.training.R.string.ndl_apply_form_session_all,
                com.nd.app.preschool.training.R.string.ndl_apply_form_session_am,
                com.nd.app.preschool.training.R.string.ndl_apply_form_session_pm};
        for (int i = 0; i < names.length; i++) {
            // The bean keeps the string resource id, while the row shows the resolved text.
            add(new com.nd.sdp.live.core.list.bean.SlotTimeBean(i, names[i]), getString(names[i]), i == sid);
        }
    }
}
