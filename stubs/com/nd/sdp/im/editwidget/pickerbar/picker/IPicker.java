// Stand-in for the edit widget's picker: a button on the picker bar and the result of the screen it
// starts.
package com.nd.sdp.im.editwidget.pickerbar.picker;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public interface IPicker {
    View getPickerView(Context context);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
