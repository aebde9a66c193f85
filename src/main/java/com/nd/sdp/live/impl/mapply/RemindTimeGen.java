/*
 * Builds the list of reminder choices for a live apply form and maps a saved reminder back to one
 * of them. constructData must run before getData or the lookup can find anything, since the list
 * starts empty. It adds a none item, then one before item for each entry of MINUTES_BEFORE.
 * getNesApplyRemindTimeData matches by type and value and builds a fresh item for custom times.
 */
package com.nd.sdp.live.impl.mapply;

import android.content.Context;

import com.nd.app.preschool.training.R;
import com.nd.sdp.live.impl.mapply.adapter.ApplyRemindTimeData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 提醒时间的选项：不提醒，开播前 5、15、30、60 分钟
 */
public class RemindTimeGen {
    /**
     * Minutes before the start; each becomes a before option whose title includes that number.
     */
    private static final long[] MINUTES_BEFORE = {5, 15, 30, 60};

    private final List<ApplyRemindTimeData> data = new ArrayList<>();

    public void constructData(Context context) {
        // Clearing first means a repeat call rebuilds the five items instead of adding five more.
        data.clear();
        data.add(new ApplyRemindTimeData(ApplyRemindTimeData.RemindTimeType.NONE.getValue(), 0,
                context.getString(R.string.ndl_apply_form_remind_none), ""));
        for (long minutes : MINUTES_BEFORE) {
            data.add(new ApplyRemindTimeData(ApplyRemindTimeData.RemindTimeType.BEFORE.getValue(), minutes,
                    context.getString(R.string.ndl_apply_form_remind_before, minutes), ""));
        }
    }

    public List<ApplyRemindTimeData> getData() {
        return data;
    }

    /**
     * 与申请单上的提醒对应的选项；自定义时刻的副标题为该时刻，找不到时为不提醒
     */
    public ApplyRemindTimeData getNesApplyRemindTimeData(Context context, String type, long value) {
        if (ApplyRemindTimeData.RemindTimeType.CUSTOM.getValue().equals(type)) {
            // A custom value is epoch milliseconds, shown to minute precision in the default
            // locale and time zone, and the item is built anew rather than taken from the list.
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(value));
            return new ApplyRemindTimeData(type, value, context.getString(R.string.ndl_apply_form_remind_custom), time);
        }
        // Type and value must both match, so before with 15 finds the 15-minute item while before
        // with 20 finds nothing and falls through.
        for (ApplyRemindTimeData item : data) {
            if (item.getType().equals(type) && item.getValue() == value) {
                return item;
            }
        }
        // With no match the first item, the none option, is returned; if constructData was never
        // called, a new none item is built instead.
        return data.isEmpty() ? new ApplyRemindTimeData(ApplyRemindTimeData.RemindTimeType.NONE.getValue(), 0,
                context.getString(R.string.ndl_apply_form_remind_none), "") : data.get(0);
    }
}
