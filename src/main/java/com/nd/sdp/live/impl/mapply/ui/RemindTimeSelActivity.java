/*
 * Lists the reminder choices from RemindTimeGen and checks the one whose type and value both match
 * the extras passed in, returning the chosen ApplyRemindTimeData.
 */
package com.nd.sdp.live.impl.mapply.ui;

import android.app.Activity;
import android.content.Intent;


/**
 * 提醒时间选择
 */
public class RemindTimeSelActivity extends OptionSelActivity<com.nd.sdp.live.impl.mapply.adapter.ApplyRemindTimeData> {
    public static void startThisActivityForResult(Activity activity, int requestCode, String type, long value, long beginMillis) {
        Intent intent = new Intent(activity, RemindTimeSelActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("value", value);
        intent.putExtra("beginMillis", beginMillis);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 选中的项，取消时为 null
     */
    public static com.nd.sdp.live.impl.mapply.adapter.ApplyRemindTimeData unzipData(int requestCode, int resultCode, Intent data) {
        return unzipResult(resultCode, data);
    }

    @Override
    protected void loadOptions() {
        // A null type matches no item, so nothing is checked.
        String type = getIntent().getStringExtra("type");
        long value = getIntent().getLongExtra("value", 0);
        com.nd.sdp.live.impl.mapply.RemindTimeGen gen = new com.nd.sdp.live.impl.mapply.RemindTimeGen();
        // constructData fills the list; without it getData would be empty.
        gen.constructData(this);
        for (com.nd.sdp.live.impl.mapply.adapter.ApplyRemindTimeData item : gen.getData()) {
            // Only none and before items exist here, so a custom reminder leaves every row
            // unchecked.
            add(item, item.getTitle(), item.getType().equals(type) && item.getValue() == value);
        }
    }
}
