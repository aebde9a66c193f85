package com.nd.sdp.uc.nduc.listener;

/**
 * Called when an item of the bottom sheet dialog is tapped.
 */
public interface OnBottomSheelDialogItemClickListener {
    void onItemClick();
}
