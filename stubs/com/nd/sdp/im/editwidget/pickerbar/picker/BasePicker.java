// Stand-in for the edit widget's picker base: a text button that runs the picker when tapped.
package com.nd.sdp.im.editwidget.pickerbar.picker;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

public abstract class BasePicker implements IPicker {
    private final String label;

    protected BasePicker(String label) {
        this.label = label;
    }

    @Override
    public View getPickerView(Context context) {
        Button button = new Button(context);
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPick(v);
            }
        });
        return button;
    }

    protected abstract void onPick(View button);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
