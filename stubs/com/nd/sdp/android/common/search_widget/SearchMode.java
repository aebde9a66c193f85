// Stand-in for the search widget's search mode: where a provider's results come from.
package com.nd.sdp.android.common.search_widget;

public enum SearchMode {
    LOCAL,
    NET
}
