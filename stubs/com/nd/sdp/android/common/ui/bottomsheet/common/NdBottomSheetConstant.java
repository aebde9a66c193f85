// Stand-in for the common UI library's bottom sheet settings: the styles a sheet is drawn in.
package com.nd.sdp.android.common.ui.bottomsheet.common;

public final class NdBottomSheetConstant {
    private NdBottomSheetConstant() {
    }

    public enum Style {
        ListNoIcon, ListWithIcon, Grid
    }
}
