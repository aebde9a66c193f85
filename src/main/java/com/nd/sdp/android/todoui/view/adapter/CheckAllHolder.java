/*
 * Holds the check-all row of the contact picker and mirrors a boolean into its cb_check_all
 * checkbox; ContactSelectAdapter sets it from CheckAllListener on each bind.
 */
package com.nd.sdp.android.todoui.view.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.nd.app.preschool.training.R;

public class CheckAllHolder extends SelectBaseHolder {
    private CheckBox checkAll;

    public CheckAllHolder(View itemView) {
        super(itemView);
        this.checkAll = (CheckBox) itemView.findViewById(R.id.cb_check_all);
    }

    public void setChecked(boolean checked) {
        this.checkAll.setChecked(checked);
    }
}
