// Stand-in for the app factory's badge of a page: shown or not, with an optional count text.
package com.nd.smartcan.appfactory.component;

public class BadgetStatus {
    private final boolean visible;
    private final String text;

    public BadgetStatus(boolean visible, String text) {
        this.visible = visible;
        this.text = text;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return visible ? "shown(" + text + ")" : "hidden";
    }
}
