// Stand-in for the card-template library's template C view: its view type in a card list.
package com.nd.sdp.android.view.template.view;

public final class TempCViewBuilder {
    public static final int VIEW_TYPE_TEMP_C = 3;

    private TempCViewBuilder() {
    }
}
