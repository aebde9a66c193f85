package com.nd.component.mvc.data;

import com.nd.component.Accessibility.TabContentDescription;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * One bottom tab of the main container as the view reads it.
 */
public interface ITabInfo {
    PageUri getPageUri();

    String getName();

    boolean getDefaultVisible();

    /**
     * Visibility set from outside the config (a data provider or a saved choice); null when none.
     */
    Boolean getOtherVisible();

    TabContentDescription getTabContentDescription();
}
