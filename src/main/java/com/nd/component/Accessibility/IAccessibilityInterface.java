package com.nd.component.Accessibility;

import com.nd.component.mvc.data.ITabInfo;

import java.util.ArrayList;

/**
 * Told when the tabs' accessibility texts change.
 */
public interface IAccessibilityInterface {
    void onTabFocusChanged(ArrayList<ITabInfo> tabTitleDescriptionList);

    void onTabBadgetChanged(TabContentDescription tabContentDescription);
}
