package com.nd.component;

import com.nd.app.preschool.training.R;

/**
 * Chooses the main container's layout: the default one, whose tab cells are inserted for each tab,
 * or a self-defined one that carries its own cells.
 */
public class LayoutScheduler {
    private final String mPageId;
    private final int mTabCount;
    private final boolean mSelfDefinedOpen;

    private LayoutScheduler(Builder builder) {
        mPageId = builder.pageId;
        mTabCount = builder.tabCount;
        mSelfDefinedOpen = builder.selfDefinedOpen;
    }

    public int getLayoutRes() {
        return R.layout.maincomponent_main;
    }

    /**
     * True when the layout has no tab cells of its own, so one is inserted per tab.
     */
    public boolean dynamicInsertCell() {
        return !mSelfDefinedOpen;
    }

    public static class Builder {
        private String pageId;
        private int tabCount;
        private boolean selfDefinedOpen;

        public Builder pageId(String pageId) {
            this.pageId = pageId;
            return this;
        }

        public Builder tabCount(int tabCount) {
            this.tabCount = tabCount;
            return this;
        }

        public Builder isSelfDefinedOpen(boolean selfDefinedOpen) {
            this.selfDefinedOpen = selfDefinedOpen;
            return this;
        }

        public LayoutScheduler build() {
            return new LayoutScheduler(this);
        }
    }
}
