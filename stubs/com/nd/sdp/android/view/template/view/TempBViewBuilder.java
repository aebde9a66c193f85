// Stand-in for the card-template library's template B view: its view type in a card list.
package com.nd.sdp.android.view.template.view;

public final class TempBViewBuilder {
    public static final int VIEW_TYPE_TEMP_B = 2;

    private TempBViewBuilder() {
    }
}
