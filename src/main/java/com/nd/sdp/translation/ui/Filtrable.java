package com.nd.sdp.translation.ui;

/**
 * An item of an indexed list: the name it shows, the block it is grouped under, and whether it is
 * the selected one.
 */
public abstract class Filtrable {
    public boolean selected;

    public abstract String getBlockName();

    public abstract String getDisplayName();

    public boolean isSelected() {
        return selected;
    }
}
