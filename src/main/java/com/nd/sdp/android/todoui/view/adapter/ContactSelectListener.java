/*
 * Callback through which the contact picker toggles a uid and asks whether it is selected.
 */
package com.nd.sdp.android.todoui.view.adapter;

public interface ContactSelectListener {
    void onSelected(String uid);
    boolean isSelected(String uid);
}
