/*
 * Builds a vertical panel with one reminder row for task editing, inflated from
 * tdl_edit_task_remind_time_layout. On construction it reads the current client's end-time setting
 * and converts it with TDLEndTime.getEndEnumFromDays. That value decides whether the reminder row
 * is clickable and coloured as enabled. A click on an enabled row opens TDLRemindTimeActivity for
 * a result with request code 4100, passing the current reminder list. Callers write reminders back
 * through the two setters, which replace the list and refresh the summary text, and read them as
 * integers through getRemindTimeList.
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
import com.nd.sdp.android.todoui.view.activity.TDLRemindTimeActivity;

import java.util.ArrayList;
import java.util.List;

public class TDLTaskSetRemindTimeLayout extends LinearLayout {

    /**
     * Starts as INFINITETIME but is overwritten in initData; while it is INFINITETIME, reminders
     * are disabled and cleared.
     */
    private TDLEndTime endEnum = TDLEndTime.INFINITETIME;

    private List<TDLRemindTime> remindTimes = new ArrayList<TDLRemindTime>();

    private View remindRow;
    private TextView remindTitle;
    private TextView remindTimeText;

    public TDLTaskSetRemindTimeLayout(Context context) {
        this(context, null);
    }

    public TDLTaskSetRemindTimeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TDLTaskSetRemindTimeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(context.getResources().getColor(R.color.tdl_edit_task_editing_zone_bg));
        setOrientation(VERTICAL);
        // initViews has to run first because initData writes remindTimeText and updateRemindState
        // uses remindRow. The clickListener field is already assigned at this point, since field
        // initializers run right after super returns and before the rest of the constructor body.
        initViews();
        initData();
        initListeners();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.tdl_edit_task_remind_time_layout, this, true);

        remindRow = findViewById(R.id.rl_remind);
        remindTitle = (TextView) findViewById(R.id.tv_remind_title);
        remindTimeText = (TextView) findViewById(R.id.tv_remind_time);
    }

    private void initData() {

        // endEnum is assigned only here after construction starts, so the reminder row's enabled
        // state is fixed by the client setting at construction time.
        endEnum = TDLEndTime.getEndEnumFromDays(TDLManager.getInstance().getCurrentClient().getEndTime());

        remindTimeText.setText(NetworkUtils.formatRemindTimes(getContext(), remindTimes));

        updateRemindState();
    }

    private void initListeners() {
    }

    private OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if(id == R.id.rl_remind){
                // This repeats the check that updateRemindState already enforces by not attaching
                // the listener when the end time is unlimited.
                if (endEnum != TDLEndTime.INFINITETIME) {
                    //设置提醒时间
                    TDLRemindTimeActivity.startForResult(StyleUtils.contextThemeWrapperToActivity(getContext()), remindTimes, 4100);
                }

            }
        }
    };

    private void updateRemindState() {

        if (endEnum == TDLEndTime.INFINITETIME) {
            remindRow.setOnClickListener(null);

            // Passing null empties the reminder list and refreshes the summary, so no reminders
            // stay set while the end time is unlimited.
            setRemindTimeIntegerList(null);

            remindTitle.setTextColor(CommonSkinUtils.getColor(getContext(), R.color.tdl_edit_task_remind_unenable));
        } else {
            remindRow.setOnClickListener(clickListener);

            remindTitle.setTextColor(CommonSkinUtils.getColor(getContext(), R.color.tdl_edit_task_remind_enable));
        }
    }

    public void setRemindEnabled(boolean enable) {
    }

    /**
     * Copies the given reminders into this view's own list instead of keeping the caller's list.
     * Empty input leaves the list cleared.
     */
    public void setRemindTimeEnumList(List<TDLRemindTime> remindTimes) {
        if (this.remindTimes == null) {
            this.remindTimes = new ArrayList<>();
        }
        this.remindTimes.clear();
        if (!NetworkUtils.isEmpty(remindTimes)) {
            this.remindTimes.addAll(remindTimes);
        }

        remindTimeText.setText(NetworkUtils.formatRemindTimes(getContext(), this.remindTimes));
    }

    /**
     * Converts each integer with TDLRemindTime.getRemidTime, in input order. Input that
     * NetworkUtils.isEmpty reports as empty, including the null passed by updateRemindState,
     * leaves the list cleared.
     */
    public void setRemindTimeIntegerList(List<Integer> remindTimes) {
        if (this.remindTimes == null) {
            this.remindTimes = new ArrayList<>();
        }
        this.remindTimes.clear();
        if (!NetworkUtils.isEmpty(remindTimes)) {
            for(int remindTime : remindTimes){
                this.remindTimes.add(TDLRemindTime.getRemidTime(remindTime));
            }
        }

        remindTimeText.setText(NetworkUtils.formatRemindTimes(getContext(), this.remindTimes));
    }

    /**
     * Returns null rather than an empty list when no reminders are held. Otherwise reminders [a,
     * b] give [a.getFinalTime(), b.getFinalTime()].
     */
    public List<Integer> getRemindTimeList() {
        List<Integer> remindTimes = null;
        if(!NetworkUtils.isEmpty(this.remindTimes)){
            remindTimes = new ArrayList<>();
            for(TDLRemindTime remindTime : this.remindTimes){
                remindTimes.add(remindTime.getFinalTime());
            }
        }
        return remindTimes;
    }
}
