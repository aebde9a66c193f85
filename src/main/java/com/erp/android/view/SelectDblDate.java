/*
 * Lets the user pick a start and an end date-time on six wheels and returns both to the caller.
 * Each side has a date wheel over a fixed 373-day range, an hour wheel and a five-minute wheel.
 * All six wheels are filled from shared string lists and watched by one shared listener. The
 * caller's "stime" and "etime" extras preset the wheels. Every wheel change rebuilds sDate and
 * eDate from all six positions and refreshes the summary text. Confirm returns both as "yyyy-MM-dd
 * HH:mm" strings with RESULT_OK unless the start is after the end.
 */
package com.erp.android.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.erp.android.common.BaseActivity;
import com.nd.app.preschool.training.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import nd.erp.android.control.NDButton;
import nd.erp.android.control.wheel.ArrayWheelAdapter;
import nd.erp.android.control.wheel.OnWheelChangedListener;
import nd.erp.android.control.wheel.WheelView;
import nd.erp.sdk.util.ToastHelper;

public class SelectDblDate extends BaseActivity {

    /**
     * Start and end picked so far. They begin as the creation time, are rebuilt only by
     * wheelChangedListener, and are read by the confirm button.
     */
    private Date sDate, eDate;
    /**
     * Display strings behind the wheels, with minusList holding minutes. A wheel's current index
     * is looked up in these lists, so they must be filled before any listener fires.
     */
    private ArrayList<String> datesList, hoursList, minusList;

    private WheelView sDateWheel, sHourWheel, sMinuWheel;
    private WheelView eDateWheel, eHourWheel, eMinuWheel;
    private NDButton btnBack, btnConfirm;
    private TextView txtShowTime;

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {

        sDate = new Date();
        eDate = new Date();
        // Created empty here and filled by initControls.
        datesList = new ArrayList<String>();
        hoursList = new ArrayList<String>();
        minusList = new ArrayList<String>();
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {

        setContentView(R.layout.erp_library_activity_select_dbldate);

        Drawable bgColor = getResources().getDrawable(R.drawable.bgColor);
        getWindow().setBackgroundDrawable(bgColor);

        // findControls must run first, since initControls uses every wheel and button it assigns.
        findControls();
        initControls();
    }

    private void findControls() {

        txtShowTime = (TextView) findViewById(R.id.selectDate_showTimeBar);

        sDateWheel = (WheelView) findViewById(R.id.selectDate_sdate);
        sHourWheel = (WheelView) findViewById(R.id.selectDate_shour);
        sMinuWheel = (WheelView) findViewById(R.id.selectDate_sminu);

        eDateWheel = (WheelView) findViewById(R.id.selectDate_edate);
        eHourWheel = (WheelView) findViewById(R.id.selectDate_ehour);
        eMinuWheel = (WheelView) findViewById(R.id.selectDate_eminu);

        btnBack = (NDButton) findViewById(R.id.selectDate_btnCancel);
        btnConfirm = (NDButton) findViewById(R.id.selectDate_btnConfirm);

        btnConfirm.setIconResID(R.drawable.erp_library_save_icon);
        btnConfirm.setTextColor(getResources().getColor(R.color.text_color_light));
        btnConfirm.setGap(17f);
        btnConfirm.setTextSize(15f);
        btnConfirm.setText(getString(R.string.erp_library_confirm));

        btnBack.setIconResID(R.drawable.erp_library_cancel);
        btnBack.setTextColor(getResources().getColor(R.color.text_color_light));
        btnBack.setGap(17f);
        btnBack.setTextSize(15f);
        btnBack.setText(getString(R.string.erp_library_cancel));
    }

    private void initControls() {

        // 日期数据源
        Date startD = new Date();
        // The range starts 30 days before today and holds 373 days, so index 30 is today and the
        // last entry is 342 days ahead. Date.setDate rolls over month and year ends.
        startD.setDate(startD.getDate() - 30);
        for (int i = 0; i < 373; ++i) {
            datesList.add(sdf.format(startD));
            startD.setDate(startD.getDate() + 1);
        }
        // A cyclic date wheel wraps from the last day back to the first.
        sDateWheel.setCyclic(true);
        // Both date wheels share datesList's strings. The 0 passed as current is only stored by
        // the adapter.
        sDateWheel.setViewAdapter(new DateArrayAdapter(this, datesList.toArray(new String[373]), 0));
        sDateWheel.addChangingListener(wheelChangedListener);

        eDateWheel.setCyclic(true);
        eDateWheel.setViewAdapter(new DateArrayAdapter(this, datesList.toArray(new String[373]), 0));
        eDateWheel.addChangingListener(wheelChangedListener);

        // The "00" pattern pads to two digits, so hour 7 becomes "07", which getIntentData later
        // finds by the same formatting.
        DecimalFormat df = new DecimalFormat("00");

        // 小时数据源
        for (int i = 0; i < 24; ++i) {
            hoursList.add(df.format(i));
        }
        sHourWheel.setCyclic(true);
        sHourWheel.setPadding(6);
        sHourWheel.setViewAdapter(new DateArrayAdapter(this, hoursList.toArray(new String[24]), 0));
        sHourWheel.addChangingListener(wheelChangedListener);

        eHourWheel.setCyclic(true);
        eHourWheel.setPadding(6);
        eHourWheel.setViewAdapter(new DateArrayAdapter(this, hoursList.toArray(new String[24]), 0));
        eHourWheel.addChangingListener(wheelChangedListener);

        // 分钟数据源
        for (int i = 0; i < 12; ++i) {
            // Twelve steps of five minutes give "00" to "55". Index i stands for minute i*5, which
            // getIntentData relies on when it divides by 5.
            int min = i * 5;
            minusList.add(df.format(min));
        }
        // Unlike the date and hour wheels, the minute wheels are not made cyclic.
        sMinuWheel.setPadding(6);
        // toArray with a too-small array returns a new array sized to the list, so all 12 minute
        // entries are kept.
        sMinuWheel.setViewAdapter(new DateArrayAdapter(this, minusList.toArray(new String[2]), 0));
        sMinuWheel.addChangingListener(wheelChangedListener);

        eMinuWheel.setPadding(6);
        eMinuWheel.setViewAdapter(new DateArrayAdapter(this, minusList.toArray(new String[2]), 0));
        eMinuWheel.addChangingListener(wheelChangedListener);

        btnBack.setOnClickListener(btnBack_onClick);
        btnConfirm.setOnClickListener(btnConfirm_onClick);

        // 获取intent的值并显示
        getIntentData();
    }

    /**
     * Presets the wheels from the "stime" and "etime" extras, so both must be present: a missing
     * extra makes replace throw. Dashes become slashes because Date(String) parses the
     * slash-separated form, e.g. "2/03/05 14:37" style input rather than the dashed one.
     */
    private void getIntentData() {

        DecimalFormat df = new DecimalFormat("00");
        int index = -1;

        Intent intent = getIntent();
        String beginStr = intent.getStringExtra("stime");

        Date tmpSDate = new Date(beginStr.replace('-', '/'));
        // The date is found by formatting the parsed value back to "yyyy-MM-dd". A date outside
        // the 373-day range gives -1, and the date wheel then stays where it is.
        index = datesList.indexOf(sdf.format(tmpSDate));
        if (index > 0) sDateWheel.setCurrentItem(index);

        // Hours 0 to 23 always match an entry, and the index equals the hour, e.g. 14 maps to
        // index 14.
        index = hoursList.indexOf(df.format(tmpSDate.getHours()));
        sHourWheel.setCurrentItem(index);

        // The minute wheel steps by 5: a time between steps shows the step it falls in.
        sMinuWheel.setCurrentItem(tmpSDate.getMinutes() / 5);

        String endStr = intent.getStringExtra("etime");

        Date tmpEDate = new Date(endStr.replace('-', '/'));
        index = datesList.indexOf(sdf.format(tmpEDate));
        if (index > 0) eDateWheel.setCurrentItem(index);

        index = hoursList.indexOf(df.format(tmpEDate.getHours()));
        eHourWheel.setCurrentItem(index);

        eMinuWheel.setCurrentItem(tmpEDate.getMinutes() / 5);

        SimpleDateFormat tmpSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The summary shows the times exactly as passed in, including minutes that fall between
        // the wheel's five-minute steps.
        txtShowTime.setText(String.format(getString(R.string.erp_library_time_fmt), tmpSdf.format(tmpSDate), tmpSdf.format(tmpEDate)));
    }

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private View.OnClickListener btnBack_onClick = new View.OnClickListener() {
        public void onClick(View v) {
            // Cancel finishes without setting a result.
            finish();
        }
    };

    private View.OnClickListener btnConfirm_onClick = new View.OnClickListener() {
        public void onClick(View v) {
            SimpleDateFormat tmpSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // A start after the end raises a toast and keeps the screen open without returning a
            // result.
            if (sDate.after(eDate)) {
                ToastHelper.displayToastShort(SelectDblDate.this, getString(R.string.erp_library_warn_time));
                return;
            }
            // The extras use the same keys and a pattern that getIntentData can parse, so a
            // returned pair can be passed back in next time. Equal start and end are accepted
            // because after is strict.
            Intent intent = new Intent();
            intent.putExtra("stime", tmpSdf.format(sDate));
            intent.putExtra("etime", tmpSdf.format(eDate));
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    /**
     * Registered on all six wheels, so a change to any one rebuilds both dates from the current
     * positions of every wheel. For example, hour index 9 reads "09" and gives setHours(9), and
     * minute index 7 reads "35".
     */
    private OnWheelChangedListener wheelChangedListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {

            // The chosen day is parsed at local midnight, then hours and minutes are set, so
            // seconds are always zero.
            sDate = new Date(datesList.get(sDateWheel.getCurrentItem()).replace('-', '/'));
            sDate.setHours(Integer.valueOf(hoursList.get(sHourWheel.getCurrentItem())));
            sDate.setMinutes(Integer.valueOf(minusList.get(sMinuWheel.getCurrentItem())));

            eDate = new Date(datesList.get(eDateWheel.getCurrentItem()).replace('-', '/'));
            eDate.setHours(Integer.valueOf(hoursList.get(eHourWheel.getCurrentItem())));
            eDate.setMinutes(Integer.valueOf(minusList.get(eMinuWheel.getCurrentItem())));

            SimpleDateFormat tmpSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            txtShowTime.setText(String.format(getString(R.string.erp_library_time_fmt), tmpSdf.format(sDate), tmpSdf.format(eDate)));
        }
    };

    /**
     * Draws each wheel entry in size-25 sans-serif text.
     */
    private class DateArrayAdapter extends ArrayWheelAdapter<String> {
        // Index of current item
        int currentItem;
        // Value passed in at construction
        int currentValue;

        public DateArrayAdapter(Context context, String[] items, int current) {
            super(context, items);
            this.currentValue = current;
            setTextSize(25);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // currentItem ends up holding the index of the last entry drawn, which is not
            // necessarily the wheel's selection.
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }
}
