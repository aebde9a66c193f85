package com.nd.component.Accessibility;

/**
 * The accessibility text of one tab: its index, its name and the badge it shows.
 */
public class TabContentDescription {
    private final int tabIndex;
    private final String tabName;
    private final String badgeText;

    public TabContentDescription(int tabIndex, String tabName, String badgeText) {
        this.tabIndex = tabIndex;
        this.tabName = tabName;
        this.badgeText = badgeText;
    }

    public boolean isValid() {
        return tabIndex >= 0 && tabName != null;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public String getTabName() {
        return tabName;
    }

    public String getBadgeText() {
        return badgeText;
    }
}
