/*
 * Builds, entirely in code, a popup with a row of cancel and confirm buttons above a year wheel
 * and a month wheel. The Builder keeps the labels, sizes, colours, year range and first month to
 * show. build passes the Builder to the private constructor, which reads those values once.
 * Confirm hands the chosen year and month to the listener together with a zero-padded year-month
 * text; cancel only dismisses.
 */
package com.nd.sdp.star.wallet.module.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import java.util.Locale;

/**
 * A drop-down to choose a month: a year and a month wheel, confirm and cancel; the confirmed month
 * goes to the listener ("yyyy-MM" as its text).
 */
public class DatePopup extends PopupWindow {

    public interface DateSelectListener {
        void onDateSelected(int year, int month, String value);
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;

    private DatePopup(final Builder builder) {
        super(builder.context);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout wheels = new LinearLayout(builder.context);
        yearPicker = new NumberPicker(builder.context);
        // The year wheel spans startYear to endYear inclusive, which by default is 2000 to 2100.
        yearPicker.setMinValue(builder.startYear);
        yearPicker.setMaxValue(builder.endYear);
        monthPicker = new NumberPicker(builder.context);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // selectedDate is read by position: characters 0 to 3 give the year and 5 to 6 give the
        // month. Null or shorter text is skipped, and both wheels keep their minimum values.
        if (builder.selectedDate != null && builder.selectedDate.length() >= 7) {
            // A non-numeric part leaves its wheel unchanged, and if the year fails to parse, the
            // month is never read.
            try {
                yearPicker.setValue(Integer.parseInt(builder.selectedDate.substring(0, 4)));
                monthPicker.setValue(Integer.parseInt(builder.selectedDate.substring(5, 7)));
            } catch (NumberFormatException e) {
                // keeps the first month
            }
        }
        wheels.addView(yearPicker);
        wheels.addView(monthPicker);
        LinearLayout buttons = new LinearLayout(builder.context);
        Button cancel = new Button(builder.context);
        cancel.setText(builder.cancelText);
        cancel.setTextColor(builder.buttonColor);
        cancel.setTextSize(builder.textSize);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
        Button confirm = new Button(builder.context);
        confirm.setText(builder.confirmText);
        confirm.setTextColor(builder.buttonColor);
        confirm.setTextSize(builder.textSize);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int year = yearPicker.getValue();
                int month = monthPicker.getValue();
                // Locale.US fixes the digits, and the month is zero padded, so month 3 is written
                // as 03. Confirm does not dismiss the popup; that is left to the listener or to
                // cancel.
                builder.listener.onDateSelected(year, month, String.format(Locale.US, "%04d-%02d", year, month));
            }
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        // The buttons are added first, so they sit above the wheels.
        root.addView(buttons);
        root.addView(wheels);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable with a background set lets a touch outside the
        // popup or the back key dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void showAt(View anchor) {
        showAsDropDown(anchor);
    }

    public void dismissPopup() {
        dismiss();
    }

    /**
     * Collects the popup's settings. The context and listener are fixed at construction, and every
     * setter returns the builder for chaining.
     */
    public static class Builder {
        private final Context context;
        private final DateSelectListener listener;
        private String confirmText = "";
        private String cancelText = "";
        /**
         * Passed to the buttons' setTextSize, which reads it in sp.
         */
        private int textSize = 16;
        private int itemTextSize = 25;
        private int textColor;
        private int buttonColor;
        private int startYear = 2000;
        private int endYear = 2100;
        private String selectedDate;

        public Builder(Context context, DateSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setItemTextSize(int itemTextSize) {
            this.itemTextSize = itemTextSize;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setButtonColor(int buttonColor) {
            this.buttonColor = buttonColor;
            return this;
        }

        public Builder setStartYear(int startYear) {
            this.startYear = startYear;
            return this;
        }

        public Builder setEndYear(int endYear) {
            this.endYear = endYear;
            return this;
        }

        /** The month shown first, "yyyy-MM-dd". */
        public Builder setSelectedDate(String selectedDate) {
            this.selectedDate = selectedDate;
            return this;
        }

        public DatePopup build() {
            return new DatePopup(this);
        }
    }
}
