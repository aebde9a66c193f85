// Stand-in for the edit widget's picker bar: a row of picker buttons that hands screen results on
// to its pickers.
package com.nd.sdp.im.editwidget.pickerbar.bar;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.nd.sdp.im.editwidget.pickerbar.picker.IPicker;

import java.util.ArrayList;
import java.util.List;

public class DefaultPickerBar extends LinearLayout {
    private final List<IPicker> pickers = new ArrayList<>();

    public DefaultPickerBar(Context context) {
        super(context);
    }

    public DefaultPickerBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPicker(IPicker picker) {
        pickers.add(picker);
        addView(picker.getPickerView(getContext()));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IPicker picker : pickers) {
            picker.onActivityResult(requestCode, resultCode, data);
        }
    }
}
