package com.nd.hy.android.lesson.core.model;

/**
 * Asks the course study page (event "e_lesson_set_app_bar_expended") to expand or collapse its
 * header, then to run the action (for example to show a filter under the tabs).
 */
public class AppBarExpendedEventObject {
    private final boolean expended;
    private final Runnable action;

    public AppBarExpendedEventObject(boolean expended, Runnable action) {
        this.expended = expended;
        this.action = action;
    }

    public boolean isExpended() {
        return expended;
    }

    public Runnable getNextAction() {
        return action;
    }
}
