/*
 * Combines a deadline row and a reminder row into one task-editing panel, inflated from
 * tdl_edit_task_time_layout. The deadline starts from the current client's end-time setting and
 * can be replaced later through setDeadline. Every deadline change re-runs updateRemindState,
 * which enables the reminder row only for a deadline other than INFINITETIME and clears reminders
 * otherwise. Clicking the deadline row opens TDLEndTimeActivity with request code 4099. Clicking
 * an enabled reminder row opens TDLRemindTimeActivity with request code 4100. The public setters
 * write chosen values back, and each one refreshes its row's text.
 */
package com.nd.sdp.android.todoui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.todosdk.TDLManager;
import com.nd.sdp.android.todoui.support.time.TDLEndTime;
import com.nd.sdp.android.todoui.support.time.TDLRemindTime;
import com.nd.sdp.android.todoui.common.utils.NetworkUtils;
import com.nd.sdp.android.todoui.view.activity.TDLEndTimeActivity;
import com.nd.sdp.android.todoui.view.activity.TDLRemindTimeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置Task截止时间和提醒时间的组合控件。
 */
public class TDLTaskSetTimeLayout extends LinearLayout {

    /**
     * getFinalTimeString is called on this value for display, so setDeadline replaces a null
     * argument with INFINITETIME.
     */
    private TDLEndTime deadline = TDLEndTime.INFINITETIME;

    private List<TDLRemindTime> remindTimes = new ArrayList<TDLRemindTime>();

    private View deadlineRow;
    private View remindRow;
    private TextView deadlineText;
    private TextView remindTitle;
    private TextView remindTimeText;

    public TDLTaskSetTimeLayout(Context context) {
        this(context, null);
    }

    public TDLTaskSetTimeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TDLTaskSetTimeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initViews must come before initData, which sets both row texts and attaches or removes
        // the reminder row's listener. clickListener is already non-null here because field
        // initializers run right after super returns.
        initViews();
        initData();
        bindListeners();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.tdl_edit_task_time_layout, this, true);
        deadlineRow = findViewById(R.id.rl_deadline);
        remindRow = findViewById(R.id.rl_remind);

        deadlineText = (TextView) findViewById(R.id.tv_deadline_time);
        remindTitle = (TextView) findViewById(R.id.tv_remind_title);
        remindTimeText = (TextView) findViewById(R.id.tv_remind_time);
    }

    private void initData() {

        deadline = TDLEndTime.getEndEnumFromDays(TDLManager.getInstance().getCurrentClient().getEndTime());

        deadlineText.setText(deadline.getFinalTimeString(getContext()));

        remindTimeText.setText(NetworkUtils.formatRemindTimes(getContext(), remindTimes));

        updateRemindState();
    }

    private void bindListeners() {
        // Only the deadline row is wired here. The reminder row's listener is set or removed by
        // updateRemindState, depending on the deadline.
        deadlineRow.setOnClickListener(clickListener);
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.rl_deadline) {
                //设置截止时间
                TDLEndTimeActivity.startForResult(StyleUtils.contextThemeWrapperToActivity(getContext()), deadline, 4099);
            } else if (id == R.id.rl_remind) {
                // This repeats the guard that updateRemindState applies by removing the listener,
                // so an unlimited deadline never opens the reminder picker.
                if (deadline != TDLEndTime.INFINITETIME) {
                    //设置提醒时间
                    TDLRemindTimeActivity.startForResult(StyleUtils.contextThemeWrapperToActivity(getContext()), remindTimes, 4100);
                }
            }
        }
    };

    private void updateRemindState() {

        if (deadline == TDLEndTime.INFINITETIME) {
            remindRow.setOnClickListener(null);

            // Switching to an unlimited deadline drops any reminders already chosen. Setting a
            // finite deadline again does not restore them.
            setRemindTimeIntegerList(null);

            remindTitle.setTextColor(CommonSkinUtils.getColor(getContext(), R.color.tdl_edit_task_remind_unenable));
        } else {
            remindRow.setOnClickListener(clickListener);

            remindTitle.setTextColor(CommonSkinUtils.getColor(getContext(), R.color.tdl_edit_task_remind_enable));
        }
    }

    public void setRemindTimeEnumList(List<TDLRemindTime> remindTimes) {
        if (this.remindTimes == null) {
            this.remindTimes = new ArrayList<>();
        }
        this.remindTimes.clear();
        // Only the elements are copied, so later changes to the caller's list do not affect this
        // view.
        if (!NetworkUtils.isEmpty(remindTimes)) {
            this.remindTimes.addAll(remindTimes);
        }

        remindTimeText.setText(NetworkUtils.formatRemindTimes(getContext(), this.remindTimes));
    }

    public void setRemindTimeIntegerList(List<Integer> remindTimes) {
        if (this.remindTimes == null) {
            this.remindTimes = new ArrayList<>();
        }
        this.remindTimes.clear();
        if (!NetworkUtils.isEmpty(remindTimes)) {
            for(int remindTime : remindTimes){
                // Each integer is converted through TDLRemindTime.getRemidTime and kept in input
                // order.
                this.remindTimes.add(TDLRemindTime.getRemidTime(remindTime));
            }
        }

        remindTimeText.setText(NetworkUtils.formatRemindTimes(getContext(), this.remindTimes));
    }

    /**
     * Returns null when no reminders are held; otherwise it returns getFinalTime() of each
     * reminder, in order.
     */
    public List<Integer> getRemindTimeList() {
        List<Integer> remindTimes = null;
        if (!NetworkUtils.isEmpty(this.remindTimes)) {
            remindTimes = new ArrayList<>();
            for (TDLRemindTime remindTime : this.remindTimes) {
                remindTimes.add(remindTime.getFinalTime());
            }
        }
        return remindTimes;
    }

    /**
     * Example: setDeadline(null) stores INFINITETIME and shows its text. It then removes the
     * reminder row's listener, clears the reminders and gives the title the
     * tdl_edit_task_remind_unenable colour. Any other value re-attaches the listener and keeps the
     * current reminders.
     */
    public void setDeadline(TDLEndTime deadline) {
        this.deadline = deadline;
        if (this.deadline == null) {
            this.deadline = TDLEndTime.INFINITETIME;
        }

        deadlineText.setText(this.deadline.getFinalTimeString(getContext()));
        updateRemindState();
    }

    public TDLEndTime getDeadline() {
        return deadline;
    }
}
