package com.nd.sdp.android.todohost.remind;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.android.im.remind.ui.view.AlarmBusinessItemView;
import com.nd.android.im.remindview.activity.remindList.RemindListActivity;
import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 待办业务的提醒菜单入口
 */
public class TodoRemindBusinessItemView extends AlarmBusinessItemView {

    /**
     * @param context 上下文
     */
    public TodoRemindBusinessItemView(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getIconResId() {
        // Returns 0, so no icon resource is supplied for this entry.
        return 0;
    }

    @NonNull
    @Override
    protected String getItemTitle() {
        return getContext().getString(R.string.tdl_host_99todo);
    }

    @Override
    protected void doOnClick() {
        // Opens the remind list filtered by BIZ_CODE, so it shows only the reminders of this
        // business.
        RemindListActivity.start(getContext(), TodoRemindBusiness.BIZ_CODE);
    }

}
