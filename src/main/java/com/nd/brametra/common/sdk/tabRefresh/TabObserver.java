/*
 * Callback invoked by a tab subject when the selected tab changes.
 */
package com.nd.brametra.common.sdk.tabRefresh;

public interface TabObserver {
    void onSelectedChange();
}
