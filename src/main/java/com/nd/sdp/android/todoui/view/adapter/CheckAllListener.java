/*
 * Callback the contact picker uses to read and toggle the check-all state.
 */
package com.nd.sdp.android.todoui.view.adapter;

public interface CheckAllListener {
    void setChecked(boolean checked);
    boolean isChecked();
}
